/*
 * Static wrappers that build ColorSpace transfer parameters from seven coefficients passed in
 * order, and that set whether a job requires storage that is not low.
 */
package app.platform;

import android.app.job.JobInfo;
import android.graphics.ColorSpace;

public final class PlatformFactory {
    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }
}
