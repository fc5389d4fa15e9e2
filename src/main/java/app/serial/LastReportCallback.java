/*
 * Failure listener that stores, on the UsageReporter it was built for, the elapsed-realtime moment
 * of a telemetry log call that failed. This makes reportUsage skip further reports for the
 * following 30 minutes.
 */
package app.serial;

import tasks.OnFailureListener;

public final class LastReportCallback implements OnFailureListener {
   public final UsageReporter owner;
   public final long requestTimeMillis;

   public LastReportCallback(UsageReporter owner, long requestTimeMillis) {
      this.owner = owner;
      this.requestTimeMillis = requestTimeMillis;
   }

   @Override
   public final void onFailure(Exception e) {
      this.owner.lastReportTime.set(this.requestTimeMillis);
   }
}
