/*
 * Static converters between 1-based int codes and string names. Most throw a NullPointerException
 * through throw null on an unknown code, while toOperatorConst and toTypeLabel return the text
 * "null" instead. The class also provides through ConstantProvider. When e receives true, it sets
 * u9.a_2.b, reads the JSON string m from the x9.x_2 settings, and rebuilds the shared lists
 * u9.a_2.d (restrictive-parameter entries) and u9.a_2.e (keys marked process_event_name).
 */
package app.ads;

import com.google.android.gms.internal.mlkit_vision_face_bundled.rb_2;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ValueConverters implements Provider, x9.s_2.a_2, xc.a_2.l_2 {
    /**
     * Codes 1 to 5 give zero-padded two-digit strings, for example 3 gives "03". Any other code
     * throws a NullPointerException.
     */
    public static String toCode01(int i) {
        switch (i) {
            case 1:
                return "01";
            case 2:
                return "02";
            case 3:
                return "03";
            case 4:
                return "04";
            case 5:
                return "05";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 3 are valid, and 4 and 5 are not. A code outside 1 to 5 throws instead of
     * returning false.
     */
    public static boolean isValidType(int i) {
        switch (i) {
            case 1:
            case 2:
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 9 give lowercase names. Code 9 gives "in", while toOperatorConst gives "CONTAINS"
     * for the same code. Other codes throw a NullPointerException.
     */
    public static String toOperatorName(int i) {
        switch (i) {
            case 1:
                return "greater";
            case 2:
                return "less";
            case 3:
                return "equal";
            case 4:
                return "not_equal";
            case 5:
                return "less_or_equal";
            case 6:
                return "greater_or_equal";
            case 7:
                return "exists";
            case 8:
                return "not_exists";
            case 9:
                return "in";
            default:
                throw null;
        }
    }

    /**
     * Only 1 and 2 are mapped. Any other code throws a NullPointerException.
     */
    public static String toClickName(int i) {
        switch (i) {
            case 1:
                return "clicked_checkbox_mobile";
            case 2:
                return "clicked_button_mobile";
            default:
                throw null;
        }
    }

    /**
     * Adds b, c and d to whatever rb_2.s returns for a. The int sum wraps silently on overflow.
     */
    public static int sumCodes(int a, int b, int c, int d) {
        return rb_2.s(a) + b + c + d;
    }

    /**
     * The encoder writes tag i to the output first, so the string always follows its tag.
     */
    public static final void writeTagged(int i, gj.o_2 encoder, gj.x_2 output, String str) throws IOException {
        encoder.f(output, i);
        output.z(str);
    }

    /**
     * fromTypeName reverses this mapping: 3 gives "MultiSelect", and fromTypeName("MultiSelect")
     * gives 3 again. Codes outside 1 to 5 throw a NullPointerException.
     */
    public static final String toTypeName(int i) {
        switch (i) {
            case 1:
                return "Text";
            case 2:
                return "SingleSelect";
            case 3:
                return "MultiSelect";
            case 4:
                return "OutOfBand";
            case 5:
                return "Html";
            default:
                throw null;
        }
    }

    /**
     * Unknown codes, including 0, return the four-character string "null", not a null reference.
     */
    public static String toOperatorConst(int op) {
        switch (op) {
            case 1:
                return "GREATER_THAN";
            case 2:
                return "LESS_THAN";
            case 3:
                return "EQUAL_TO";
            case 4:
                return "NOT_EQUAL_TO";
            case 5:
                return "LESS_THAN_OR_EQUAL_TO";
            case 6:
                return "GREATER_THAN_OR_EQUAL_TO";
            case 7:
                return "EXISTS";
            case 8:
                return "NOT_EXISTS";
            case 9:
                return "CONTAINS";
            default:
                return "null";
        }
    }

    /**
     * Labels match toTypeName, but an unknown code returns the string "null" instead of throwing.
     */
    public static String toTypeLabel(int i) {
        switch (i) {
            case 1:
                return "Text";
            case 2:
                return "SingleSelect";
            case 3:
                return "MultiSelect";
            case 4:
                return "OutOfBand";
            case 5:
                return "Html";
            default:
                return "null";
        }
    }

    /**
     * Matching is exact and case-sensitive, so "text" is rejected. A null name throws a
     * NullPointerException, and an unmatched name throws an IllegalArgumentException.
     */
    public static int fromTypeName(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        } else if (str.equals("Text")) {
            return 1;
        } else {
            if (str.equals("SingleSelect")) {
                return 2;
            }
            if (str.equals("MultiSelect")) {
                return 3;
            }
            if (str.equals("OutOfBand")) {
                return 4;
            }
            if (str.equals("Html")) {
                return 5;
            }
            throw new IllegalArgumentException("No enum constant com.stripe.android.stripe3ds2.transactions.UiType.".concat(str));
        }
    }

    @Override // app.ads.Provider
    public final AssetPackManager provide(CodedEnum codedEnum) {
        return SmsBroadcastReceiver.a(codedEnum, Provider.Providers.ConstantProvider.INSTANCE);
    }

    @Override // xc.a_2.l_2
    public void c(LatLng latLng) {
    }

    @Override // x9.s_2.a_2
    public void e(boolean z) {
        // The flag u9.a_2.b is set before settings load, so it stays true even when loading
        // returns early or fails.
        if (z) {
            u9.a_2 manager = u9.a_2.a;
            u9.a_2.b = true;
            manager.getClass();
            try {
                x9.x_2 settingsManager = x9.x_2.a;
                x9.v_2 settings = x9.x_2.f(i9.t_2.b(), false);
                // Missing settings or an empty m leave the existing contents of d and e untouched.
                if (settings == null) {
                    return;
                }
                String str = settings.m;
                if (str == null || str.length() == 0) {
                    return;
                }
                // Parsing comes before the clears, so malformed JSON is caught below and the old
                // lists survive. A failure later in the loop leaves them partly rebuilt.
                JSONObject json = new JSONObject(str);
                u9.a_2.d.clear();
                u9.a_2.e.clear();
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getJSONObject throws when a value is not an object, and that ends the whole
                    // loop through the catch.
                    JSONObject eventObject = json.getJSONObject(key);
                    if (eventObject != null) {
                        JSONObject restrictiveParams = eventObject.optJSONObject("restrictive_param");
                        HashMap hashMap = new HashMap();
                        u9.a_2.a_3 entry = new u9.a_2.a_3(0);
                        entry.a = key;
                        entry.b = hashMap;
                        // An entry joins d only when restrictive_param is present. For example,
                        // {"a":{"process_event_name":1}} adds "a" to e and nothing to d.
                        if (restrictiveParams != null) {
                            entry.b = x9.o0_2.h(restrictiveParams);
                            u9.a_2.d.add(entry);
                        }
                        if (eventObject.has("process_event_name")) {
                            u9.a_2.e.add(key);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
