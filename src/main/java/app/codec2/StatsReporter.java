/*
 * Turns the samples collected for one event into one summary report per key. For each key it sorts
 * a copy of the samples and fills mean, minimum, quartiles, median and maximum. It wraps these
 * with the sample count and key in a ClientConfigBuilder whose session type follows the callback's
 * Options. It then dispatches a SendTask under a new session id. Afterwards the event's collector
 * is removed from the owner's map.
 */
package app.codec2;

import builders.ResultBuilder;
import callbacks.Callback;
import executors.Dispatcher;
import executors.Scheduler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import settings.Options;

public final class StatsReporter implements Runnable {
   public final StatsOwner owner;
   public final EventType key;
   public final Callback callback;

   public StatsReporter(StatsOwner owner, EventType rawEvent, Callback callback) {
      this.owner = owner;
      this.key = rawEvent;
      this.callback = callback;
   }

   @Override
   public final void run() {
      StatsOwner owner = this.owner;
      HashMap aggregates = owner.aggregates;
      EventType key = this.key;
      MultiValueMap collector = (MultiValueMap)aggregates.get(key);
      // Null when nothing is pending for this event, for example after an earlier run removed the
      // collector. In that case nothing is dispatched.
      if (collector != null) {
         for (Object entryKey : collector.keys()) {
            // The samples are copied so that sorting does not reorder the list returned by asList.
            ArrayList values = new ArrayList<>(collector.asList(entryKey));
            Collections.sort(values);
            SummaryStats summary = new SummaryStats();
            long sum = 0L;

            for (Long v : (ArrayList<Long>) values) {
               sum += v;
            }

            // Integer mean: samples 3, 4 and 6 give sum 13 and average 4. Each result is ANDed
            // with Long.MAX_VALUE, which clears the sign bit, so -1 would become Long.MAX_VALUE.
            summary.average = Long.valueOf(sum / values.size()) & 9223372036854775807L;
            // The percentile fields are filled from 100 down to 0, all taken from the same sorted
            // copy.
            summary.max = Long.valueOf(StatsOwner.percentile(values, 100.0)) & 9223372036854775807L;
            summary.p75 = Long.valueOf(StatsOwner.percentile(values, 75.0)) & 9223372036854775807L;
            summary.median = Long.valueOf(StatsOwner.percentile(values, 50.0)) & 9223372036854775807L;
            summary.p25 = Long.valueOf(StatsOwner.percentile(values, 25.0)) & 9223372036854775807L;
            summary.min = Long.valueOf(StatsOwner.percentile(values, 0.0)) & 9223372036854775807L;
            DefaultBuilder summaryResult = new DefaultBuilder(summary);
            int count = values.size();
            Options options = (Options)this.callback.value;
            ZipEntryBase entry = (ZipEntryBase)entryKey;
            ClientConfigBuilder builder = new ClientConfigBuilder();
            builder.sessionType = options.thick ? SessionType.TYPE_THICK : SessionType.TYPE_THIN;
            ResultBuilder resultBuilder = new ResultBuilder(0);
            // Masking with 0x7fffffff leaves a list size unchanged, because a size is never
            // negative.
            resultBuilder.count = Integer.valueOf(count).intValue() & 0x7fffffff;
            resultBuilder.entry = entry;
            resultBuilder.summary = summaryResult;
            builder.bufferSize = new ResultHolder(resultBuilder);
            ConfigRequest request = new ConfigRequest(builder, 0);
            // Each key gets its own session id and SendTask, so a batch holding three keys
            // dispatches three tasks.
            String sessionId = owner.newSessionId();
            Object scheduler = Scheduler.DEFAULT;
            Dispatcher.INSTANCE.execute(new SendTask(owner, request, key, sessionId));
         }

         // The collector is removed only after every key has been dispatched. The next
         // AggregateTask for this event then creates a fresh collector.
         aggregates.remove(key);
      }
   }
}
