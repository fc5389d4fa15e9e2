/*
 * Files one elapsed-time sample per key into the owner's collector for the fixed event
 * AGGREGATED_ON_DEVICE_BARCODE_DETECTION, whatever the key. When the owner's flush check passes,
 * it stamps the flush time and hands a StatsReporter for that event to the dispatcher.
 */
package app.codec2;

import android.os.SystemClock;
import callbacks.Callback;
import executors.Dispatcher;
import executors.Scheduler;
import java.util.HashMap;

public final class AggregateTask implements Runnable {
   public final StatsOwner owner;
   public final Object key;
   public final long timestamp;
   public final Callback callback;

   public AggregateTask(StatsOwner owner, ZipEntryBase rawEvent, long elapsedTime, Callback callback) {
      EventType unusedEvent = EventType.UNKNOWN_EVENT;
      this.owner = owner;
      this.key = rawEvent;
      this.timestamp = elapsedTime;
      this.callback = callback;
   }

   @Override
   public final void run() {
      EventType event = EventType.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
      StatsOwner owner = this.owner;
      HashMap aggregates = owner.aggregates;
      // The collector is created on the first sample for the event. The get below then always
      // finds an entry.
      if (!aggregates.containsKey(event)) {
         aggregates.put(event, new ListValueMap());
      }
      MultiValueMapBase collector = (MultiValueMap)aggregates.get(event);
      Long value = this.timestamp;
      collector.record(this.key, value);
      // now is read once and used both for shouldFlush and as the stored flush time, so the check
      // and the recorded stamp agree.
      long now = SystemClock.elapsedRealtime();
      if (owner.shouldFlush(event, now)) {
         owner.lastFlush.put(event, Long.valueOf(now));
         Object scheduler = Scheduler.DEFAULT;
         Dispatcher.INSTANCE.execute(new StatsReporter(owner, event, this.callback));
      }

   }
}
