/*
 * Records one long value under the face-detection stats key. When the tracker reports that key as
 * due, it schedules an AggregateStatsTask to summarize the accumulated values.
 */
package app.serial;

import android.os.SystemClock;

import java.util.HashMap;

public final class DetectionRecordTask implements Runnable {
  public final Object face;
  public final Tracker tracker;
  public final app.callbacks.ResultListener listener;
  public final long timestampMillis;

  public DetectionRecordTask(Tracker tracker, DetectorOptions detectorOptions, long timestampMillis, app.callbacks.ResultListener listener) {
    this.tracker = tracker;
    this.face = detectorOptions;
    this.timestampMillis = timestampMillis;
    this.listener = listener;
  }

  @Override
  public final void run() {
    StatsKey statsKey = StatsKey.AGGREGATED_ON_DEVICE_FACE_DETECTION;
    Tracker tracker = this.tracker;
    HashMap hashMap = tracker.statsByKey;
    // The bucket is created lazily on the first record after each drain by AggregateStatsTask.
    if (!hashMap.containsKey(statsKey)) {
      hashMap.put(statsKey, new StatsAccumulator());
    }
    ((StatsBucket) hashMap.get(statsKey)).add(this.face, Long.valueOf(this.timestampMillis));
    long jElapsedRealtime = SystemClock.elapsedRealtime();
    if (tracker.isDue(statsKey, jElapsedRealtime)) {
      // Stamps this time in lastRunMillis before submitting, so the tracker holds the time of the
      // latest scheduled aggregation.
      tracker.lastRunMillis.put(statsKey, jElapsedRealtime);
      Object threads = app.threads.AppThreads.shared;
      app.threads.BackgroundExecutor.INSTANCE.execute(new AggregateStatsTask(tracker, statsKey, this.listener));
    }
  }
}
