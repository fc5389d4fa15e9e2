/*
 * Implements several callback interfaces and holds string and map helpers. Among the callbacks,
 * apply reads a single long value from a cursor. onCompleted queues an AppEventsCallback and
 * starts an asynchronous settings load when enabled. i forwards a notification payload only when
 * it is marked for foreground display.
 */
package unnamed;

import android.database.Cursor;

import app.codec2.ProtoOption;

import com.onesignal.f3_2;
import com.onesignal.m4_2;
import com.onesignal.t2_2;

import app.base.AppComponent;

import events.AppEventsCallback;

import java.util.HashMap;

import layout.OffsetProvider;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.json.JSONObject;

import pager.PagerDefaults;

import persistence.EventStore;

import sdk.AppContext;

import settings.AppSettingsManager;
import settings.FeatureManager;

import transport.Encoding;

public final class CallbackAdapter implements OffsetProvider, FeatureManager.Callback, EventStore.Function, m4_2.x_2 {
    /**
     * Wraps a SwitchingProvider selected by key before returning it.
     */
    public static dr.a_2 createProvider(AppComponent component, int key) {
        return iq.c_2.b(new AppComponent.SwitchingProvider(component, key));
    }

    /**
     * For example ("a", 1, "b", 2, "c") gives "a1b2c".
     */
    public static String buildMessage(String prefix, int id, String suffix, int arg, String trailing) {
        return new StringBuilder(prefix).append(id).append(suffix).append(arg).append(trailing).toString();
    }

    public static String buildOidString(String prefix, ASN1ObjectIdentifier oid, String suffix) {
        return new StringBuilder(prefix).append(oid).append(suffix).toString();
    }

    /**
     * Returns a mutable map holding the single type-to-value entry.
     */
    public static HashMap singletonMap(Class type, ProtoOption value) {
        HashMap<Class, ProtoOption> map = new HashMap<>();
        map.put(type, value);
        return map;
    }

    /**
     * Mutates the caller's builder and returns nothing.
     */
    public static void appendAll(StringBuilder builder, String p1, String p2, String p3, String p4) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
        builder.append(p4);
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.ENCODING;
        // Returns null once the cursor is exhausted; otherwise the first column of the next row as
        // a Long.
        if (!cursor.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    @Override
    public int computeOffset(int itemIndex, int itemOffset, int itemSize, int spanCount) {
        float defaultOffset = PagerDefaults.DEFAULT_OFFSET;
        // Returns zero whatever the index, offset, size or span count.
        return 0;
    }

    @Override
    public void onCompleted(boolean enabled) {
        AppContext appContext = AppContext.INSTANCE;
        if (enabled) {
            AppEventsCallback callback = new AppEventsCallback();
            // The callback is queued before the load is started.
            AppSettingsManager.pendingCallbacks.add(callback);
            AppSettingsManager.loadSettingsAsync();
        }
    }

    /**
     * Reads the JSON on the payload's h field. The payload is passed to notification.a only when
     * that JSON has "showInForeground" set to true; in every other case, including a null JSON,
     * null is passed instead.
     */
    public void i(f3_2 notification) {
        try {
            t2_2 payload = notification.d;
            JSONObject data = payload.h;
            if (data != null && data.has("showInForeground") && payload.h.getBoolean("showInForeground")) {
                notification.a(payload);
            } else {
                notification.a(null);
            }
        } catch (Throwable throwable) {
            // Any throwable, including a JSONException from a non-boolean flag, is rethrown
            // without wrapping.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw, though this method never
        // returns normally.
        throw (T) thrown;
    }
}
