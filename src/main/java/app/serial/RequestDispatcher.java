/*
 * Completes one stats report and hands it to the tracker's dispatcher. It stamps the stats key
 * into the report's SettingsBuilder, then builds a RequestInfo from tracker fields, the model
 * name, the session name, a device id and the system locale tags. The RequestInfo is attached to
 * the FrameContext before dispatch.
 */
package app.serial;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.Locale;

public final class RequestDispatcher implements Runnable {
  public final Tracker tracker;
  public final FrameContext payload;
  public final StatsKey key;
  public final String sessionName;

  public RequestDispatcher(Tracker tracker, FrameContext frameContext, StatsKey key, String sessionName) {
    this.tracker = tracker;
    this.payload = frameContext;
    this.key = key;
    this.sessionName = sessionName;
  }

  @Override
  public final void run() {
    Tracker tracker = this.tracker;
    FrameContext frameContext = this.payload;
    StatsKey key = this.key;
    String sessionName = this.sessionName;
    SettingsBuilder settingsBuilderA = (SettingsBuilder) frameContext.builder;
    settingsBuilderA.clientSettings = key;
    ModelInfo modelInfo = settingsBuilderA.accountSettings;
    String model;
    // A missing ModelInfo and an empty model name both become NA.
    if (modelInfo != null) {
      int i = CarSelection.index;
      model = modelInfo.model;
      if (model == null || model.isEmpty()) {
        model = "NA";
      }
    } else {
      model = "NA";
    }
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.clientId = tracker.clientId;
    requestInfo.clientVersion = tracker.clientVersion;
    ArrayBackedList locales;
    // the language tags of the system locales are built once and cached
    synchronized (Tracker.class) {
      locales = Tracker.localeTags;
      // Only the first run fills the static cache; later runs reuse the same list.
      if (locales == null) {
        app.locale.LocaleListHolder localeList = app.locale.ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
        Object[] tags = new Object[4];
        int index = 0;
        int count = 0;
        while (index < localeList.locales.size()) {
          Locale locale = localeList.locales.get(index);
          app.util.TextFormatter formatter = app.threads.LocaleUtils.formatter;
          String tag = locale.toLanguageTag();
          tag.getClass();
          int newCount = count + 1;
          int length = tags.length;
          // The array grows only once it is full: length 4 with a fifth tag gives 4 + 2 + 1 = 7,
          // and a capacity that overflows int range is clamped to Integer.MAX_VALUE.
          if (length < newCount) {
            int capacity = length + (length >> 1) + 1;
            if (capacity < newCount) {
              int highestOneBit = Integer.highestOneBit(count);
              capacity = highestOneBit + highestOneBit;
            }
            if (capacity < 0) {
              capacity = Integer.MAX_VALUE;
            }
            tags = Arrays.copyOf(tags, capacity);
          }
          tags[count] = tag;
          index++;
          count = newCount;
        }
        IndexedIterator emptyIterator = ImmutableList.b;
        // No locales yields the shared empty list rather than a new list.
        if (count == 0) {
          locales = ArrayBackedList.EMPTY;
        } else {
          locales = new ArrayBackedList(count, tags);
        }
        Tracker.localeTags = locales;
      }
    }
    requestInfo.locales = locales;
    requestInfo.enabled = Boolean.TRUE;
    requestInfo.model = model;
    requestInfo.sessionId = sessionName;
    // A present deviceIdOption wins; otherwise the fallback generates an id on this run.
    requestInfo.deviceId = tracker.deviceIdOption.isPresent() ? (String) tracker.deviceIdOption.get() : tracker.deviceIdFallback.generate();
    // The cap is fixed at 10, and the mask leaves it unchanged.
    requestInfo.maxEntries = Integer.valueOf(10).intValue() & 0x7fffffff;
    requestInfo.sampleRate = tracker.sampleRate;
    frameContext.request = requestInfo;
    tracker.dispatcher.dispatch(frameContext);
  }
}
