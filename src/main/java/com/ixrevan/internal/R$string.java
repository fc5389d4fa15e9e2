/*
 * Integer Android string resource id for the sns_gallery_type string.
 */
package com.ixrevan.internal;

public final class R$string {
    public static int sns_gallery_type = 2132017729;
}
