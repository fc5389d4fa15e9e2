/*
 * Integer Android dimension resource id for the frame stroke width.
 */
package com.ixrevan;

public final class R$dimen {
    public static int sns_frame_stroke_width = 2131166037;
}
