/*
 * Static wrappers around Android constructors: a Notification.Builder on the "atom" channel, a
 * JobWorkItem for an intent, and an RGB ColorSpace defined by custom OETF and EOTF functions over
 * the range min to max.
 */
package app.platform;

import android.app.Notification;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

public final class NotificationFactory {
    public static Notification.Builder createAtomBuilder(Context context) {
        // The channel id matches the one ChannelFactory.createAtomChannel creates.
        return new Notification.Builder(context, "atom");
    }

    public static JobWorkItem createWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static ColorSpace.Rgb createRgbWithParams(String str, float[] primaries, float[] whitePoint, DoubleUnaryOperator oetf, DoubleUnaryOperator eotf, float min, float max) {
        return new ColorSpace.Rgb(str, primaries, whitePoint, oetf, eotf, min, max);
    }
}
