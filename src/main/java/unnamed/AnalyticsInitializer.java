/*
 * Implements several callback interfaces, mostly with single-call bodies, and holds string helpers
 * for registering provider algorithms. The main work is in onCompleted. When a feature check
 * reports enabled, it switches DeprecatedParamsFilter on, reads the application's settings and
 * rebuilds the filter's event rules from the settings' JSON. The rebuild runs while holding the
 * filter's lock.
 */
package unnamed;

import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;

import camera.CapturePipeline;

import com.google.firebase.components.ComponentRegistrar;

import components.RegistrarProcessor;

import deprecation.DeprecatedParamsFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import maps.MapController;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.json.JSONArray;
import org.json.JSONObject;

import persistence.EventStore;

import sdk.AppContext;

import settings.AppSettings;
import settings.AppSettingsManager;
import settings.FeatureManager;
import settings.JsonUtils;

import shapes.PolygonWrapper;

public final class AnalyticsInitializer implements CapturePipeline.ResultListener.Checker, FeatureManager.Callback, EventStore.Function, RegistrarProcessor, MapController.OnPolygonClickListener {
    /**
     * For example ("w=", 1.5f, "px") gives "w=1.5px".
     */
    public static String concatWithFloat(String prefix, float f, String suffix) {
        return new StringBuilder(prefix).append(f).append(suffix).toString();
    }

    /**
     * Mutates the caller's builder: the OID is appended and the whole text becomes the algorithm
     * key mapped to algorithmName. The returned builder is new and starts with suffix, ready for
     * the next key.
     */
    public static StringBuilder addAlgorithmAndAppend(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String algorithmName, String suffix) {
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), algorithmName);
        return new StringBuilder().append(suffix);
    }

    public Object apply(Object obj) {
        // Reports whether the cursor advanced, boxed as a Boolean; false means no rows remain.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    public boolean check(TotalCaptureResult result) {
        // Delegates with the second argument fixed to false.
        return CapturePipeline.checkResult(result, false);
    }

    @Override
    public List collectComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            // The filter is enabled before the lock is taken and before any rules load, and it
            // stays enabled even if loading fails.
            DeprecatedParamsFilter.enabled = true;
            synchronized (DeprecatedParamsFilter.lock) {
                try {
                    AppSettingsManager manager = AppSettingsManager.INSTANCE;
                    // Settings are looked up by the application id, with false as the second
                    // argument.
                    AppSettings settings = AppSettingsManager.querySettings(AppContext.getApplicationId(), false);
                    if (settings != null) {
                        String rulesJson = settings.eventRulesJson;
                        if (rulesJson != null && rulesJson.length() > 0) {
                            // Parsing happens before the clear, so malformed JSON throws here and
                            // leaves the previous rules in place.
                            JSONObject rules = new JSONObject(rulesJson);
                            // Only eventRules is cleared; deprecatedEvents keeps entries from
                            // earlier runs.
                            DeprecatedParamsFilter.eventRules.clear();
                            Iterator keys = rules.keys();
                            // Each top-level key is an event name. For
                            // {"buy":{"deprecated_param":["a"]},"old":{"is_deprecated_event":true}},
                            // "buy" becomes a rule listing "a" and "old" goes into
                            // deprecatedEvents.
                            while (keys.hasNext()) {
                                String eventName = (String) keys.next();
                                JSONObject rule = rules.getJSONObject(eventName);
                                if (rule != null) {
                                    if (!rule.optBoolean("is_deprecated_event")) {
                                        JSONArray deprecatedParams = rule.optJSONArray("deprecated_param");
                                        ArrayList params = new ArrayList();
                                        // A rule without deprecated_param keeps the empty list
                                        // assigned just below, never null.
                                        DeprecatedParamsFilter.EventRule eventRule = new DeprecatedParamsFilter.EventRule(0);
                                        eventRule.eventName = eventName;
                                        eventRule.deprecatedParams = params;
                                        if (deprecatedParams != null) {
                                            eventRule.deprecatedParams = JsonUtils.toStringList(deprecatedParams);
                                        }
                                        DeprecatedParamsFilter.eventRules.add(eventRule);
                                    } else {
                                        DeprecatedParamsFilter.deprecatedEvents.add(eventName);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onPolygonClick(PolygonWrapper polygon) {
    }
}
