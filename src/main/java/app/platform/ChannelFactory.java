/*
 * Static wrappers around Android constructors and calls. They create a notification channel with
 * id "atom" at high importance (4), build an RGB ColorSpace from primaries, white point and
 * transfer parameters, and enqueue a JobWorkItem under a JobInfo.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.graphics.ColorSpace;

public final class ChannelFactory {
    public static NotificationChannel createAtomChannel() {
        return new NotificationChannel("atom", "ATOM", 4);
    }

    public static ColorSpace.Rgb createRgb(String str, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(str, primaries, whitePoint, transferParameters);
    }

    public static void enqueueWork(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }
}
