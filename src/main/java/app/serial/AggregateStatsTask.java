/*
 * Turns the longs collected under one StatsKey in the tracker's shared statsByKey map into summary
 * reports, one per detector-options entry in the bucket. For each entry it sorts the values and
 * computes a mean and five percentiles. It packs them with the count and the listener's model
 * config into a FrameContext, and schedules a RequestDispatcher for it on the background executor.
 * The key is removed after every entry is scheduled, so the next DetectionRecordTask starts a
 * fresh bucket.
 */
package app.serial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class AggregateStatsTask implements Runnable {
  public final Tracker tracker;
  public final StatsKey key;
  public final app.callbacks.ResultListener listener;

  public AggregateStatsTask(Tracker tracker, StatsKey key, app.callbacks.ResultListener listener) {
    this.tracker = tracker;
    this.key = key;
    this.listener = listener;
  }

  @Override
  public final void run() {
    Tracker tracker = this.tracker;
    HashMap hashMap = tracker.statsByKey;
    StatsKey key = this.key;
    // A missing bucket means nothing was recorded since the last drain, and the task does nothing.
    StatsBucket statsBucket = (StatsBucket) hashMap.get(key);
    if (statsBucket != null) {
      for (Object obj : statsBucket.keys()) {
        ArrayList arrayList = new ArrayList(statsBucket.valuesFor(obj));
        Collections.sort(arrayList);
        AggregateStats aggregateStats = new AggregateStats();
        long j = 0;
        for (Long l : (ArrayList<Long>) arrayList) {
          j += l.longValue();
        }
        // Integer mean of the values: 3, 4 and 6 sum to 13 and give 4, and the mask clears the
        // sign bit. Each value list must be non-empty, since a size of 0 makes this division throw
        // ArithmeticException.
        aggregateStats.mean = Long.valueOf(j / arrayList.size()) & 0x7fffffffffffffffL;
        aggregateStats.max = Long.valueOf(Tracker.percentile(arrayList, 100.0d)) & 0x7fffffffffffffffL;
        aggregateStats.p75 = Long.valueOf(Tracker.percentile(arrayList, 75.0d)) & 0x7fffffffffffffffL;
        aggregateStats.median = Long.valueOf(Tracker.percentile(arrayList, 50.0d)) & 0x7fffffffffffffffL;
        aggregateStats.p25 = Long.valueOf(Tracker.percentile(arrayList, 25.0d)) & 0x7fffffffffffffffL;
        aggregateStats.min = Long.valueOf(Tracker.percentile(arrayList, 0.0d)) & 0x7fffffffffffffffL;
        ConfidenceScores confidenceScores = new ConfidenceScores(aggregateStats);
        int size = arrayList.size();
        app.detector.ModelConfig modelConfig = (app.detector.ModelConfig) this.listener.value;
        DetectorOptions detectorOptions = (DetectorOptions) obj;
        SettingsBuilder settingsBuilder = new SettingsBuilder();
        // The listener's value must be a ModelConfig; its thick flag picks the thick model type,
        // otherwise thin.
        settingsBuilder.networkSettings = modelConfig.thick ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        app.stats.FieldTriple fieldTriple = new app.stats.FieldTriple();
        fieldTriple.count = Integer.valueOf(size).intValue() & 0x7fffffff;
        fieldTriple.options = detectorOptions;
        fieldTriple.scores = confidenceScores;
        settingsBuilder.uiSettings = new DetectionResult(fieldTriple);
        FrameContext frameContext = new FrameContext(settingsBuilder, 0);
        String sessionName = tracker.getSessionName();
        Object threads = app.threads.AppThreads.shared;
        app.threads.BackgroundExecutor.INSTANCE.execute(new RequestDispatcher(tracker, frameContext, key, sessionName));
      }
      hashMap.remove(key);
    }
  }
}
