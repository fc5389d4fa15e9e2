/*
 * Integer Android dimension resource ids for an intro height and two margins.
 */
package com.ixrevan.internal;

public final class R$dimen {
    public static int sns_collapsed_intro_height = 2131166034;
    public static int sns_margin_medium = 2131166047;
    public static int sns_margin_small_tiny = 2131166050;
}
