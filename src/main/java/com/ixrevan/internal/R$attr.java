/*
 * Integer Android attribute ids for the processing and rejected color names.
 */
package com.ixrevan.internal;

public final class R$attr {
    public static int sns_colorOnProcessing = 2130969766;
    public static int sns_colorOnRejected = 2130969767;
}
