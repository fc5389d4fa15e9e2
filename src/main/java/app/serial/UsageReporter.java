/*
 * Sends usage telemetry through a TelemetryClient and holds off after a failure. reportUsage logs
 * one MethodInvocation per call. When that log fails, LastReportCallback stores the call's
 * elapsed-realtime time in lastReportTime, and any call within 30 minutes of it returns without
 * logging.
 */
package app.serial;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import reporting.TelemetryClient;
import telemetry.MethodInvocation;
import telemetry.TelemetryData;
import telemetry.TelemetryOptions;

public final class UsageReporter {
   public final TelemetryClient client;
   /**
    * -1 means no report has failed yet, so reporting is allowed.
    */
   public final AtomicLong lastReportTime = new AtomicLong(-1L);

   public UsageReporter(Context context) {
      TelemetryOptions options = new TelemetryOptions("mlkit:vision");
      this.client = new TelemetryClient(context, TelemetryClient.API, options, com.google.android.gms.common.api.b_2.a_2.c);
   }

   // Reports nothing while a failed report lies less than 30 minutes back.
   public final synchronized void reportUsage(int eventCode, int modelType, long startMillis, long endMillis) {
      // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the
      // 30-minute window is not shifted by clock adjustments.
      long current = SystemClock.elapsedRealtime();
      if (this.lastReportTime.get() != -1L && current - this.lastReportTime.get() <= TimeUnit.MINUTES.toMillis(30L)) {
         return;
      }

      MethodInvocation event = new MethodInvocation(eventCode,
              modelType,
              0,
              startMillis,
              endMillis,
              null, null, 0, -1);

      // A successful log leaves lastReportTime unchanged, so only failures start the quiet period.
      this.client.log(new TelemetryData(0, Arrays.asList(event)))
              .addOnFailureListener(new LastReportCallback(this, current));
   }
}
