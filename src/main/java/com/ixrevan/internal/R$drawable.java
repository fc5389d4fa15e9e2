/*
 * Integer Android drawable ids for two circular progress bar styles and a warning triangle.
 */
package com.ixrevan.internal;

public final class R$drawable {
    public static int circular_progress_bar_countdown = 2131230938;
    public static int circular_progress_bar_recording = 2131230939;
    public static int sns_ic_warning_triangle = 2131231802;
}
