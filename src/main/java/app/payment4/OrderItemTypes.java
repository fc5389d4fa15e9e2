/*
 * Bundles unrelated helpers: string option access, order-item type code conversions, a Cursor
 * function that reads one long, a Parcel list reader, a callback that loads allowed names into
 * NameFilter, and the sRGB encoding transfer function. The callback is the one method here that
 * writes shared static state, NameFilter.enabled and NameFilter.activeNames. The other methods
 * work only on their arguments.
 */
package app.payment4;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import zip.ZipEntryBase;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

public final class OrderItemTypes implements colorspace.TransferFunction, settings.FeatureManager.Callback, persistence.SqlStore.Function {
    /**
     * Reads the string option from the entry and casts the untyped result to String.
     */
    public static String readStringField(ZipEntryBase entry) {
        return (String) entry.retrieveOption(config.StringConfig.STRING_OPTION);
    }

    /**
     * Hands the value to the config's retrieveOption under the same string option key and returns
     * the result.
     */
    public static String writeStringField(config.StringConfig target, String value) {
        return target.retrieveOption(config.StringConfig.STRING_OPTION, value);
    }

    /**
     * Maps 1, 2 and 3 to sku, tax and shipping; other codes throw a NullPointerException.
     */
    public static String itemTypeKey(int type) {
        String key;
        switch(type) {
            case 1:
                key = "sku";
                break;
            case 2:
                key = "tax";
                break;
            case 3:
                key = "shipping";
                break;
            default:
                throw null;
        }

        return key;
    }

    /**
     * Returns the first column of the next row as a Long, or 0 when the cursor has no further row.
     */
    @Override
    public Object apply(Object source) {
        Cursor cursor = (Cursor) source;
        encoding.Encoding rowCountField = persistence.SqlStore.DEFAULT_ENCODING;
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }
    /**
     * Creates one item from the parcel, appends it to the list, and returns index plus increment
     * for the caller's loop; index 3 with increment 1 gives 4.
     */
    public static int readItemInto(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int increment) {
        list.add(creator.createFromParcel(parcel));
        return index + increment;
    }
    /**
     * Capitalised labels for codes 1 to 3; any other code throws a NullPointerException.
     */
    public static String itemTypeLabel(int type) {
        String label;
        switch(type) {
            case 1:
                label = "Sku";
                break;
            case 2:
                label = "Tax";
                break;
            case 3:
                label = "Shipping";
                break;
            default:
                throw null;
        }

        return label;
    }

    /**
     * Returns the string null for unknown codes instead of throwing.
     */
    public static String itemTypeLabelOrNull(int type) {
        String label;
        switch(type) {
            case 1:
                label = "Sku";
                break;
            case 2:
                label = "Tax";
                break;
            case 3:
                label = "Shipping";
                break;
            default:
                label = "null";
        }

        return label;
    }

    /**
     * Exact, case-sensitive inverse of itemTypeLabel; any other non-null name throws
     * IllegalArgumentException.
     */
    public static int parseItemType(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("Sku")) {
            return 1;
        }
        if (name.equals("Tax")) {
            return 2;
        }
        if (!name.equals("Shipping")) {
            throw new IllegalArgumentException("No enum constant com.stripe.android.model.SourceOrder.Item.Type."
                    .concat(name));
        }
        return 3;
    }

    // 启用时按应用设置中的名称列表更新过滤集合
    @Override
    public void onCompleted(boolean enabled) throws JSONException {
        // A false call returns at once and leaves NameFilter untouched, including an enabled flag
        // set by an earlier call.
        if (!enabled) {
            return;
        }
        filtering.NameFilter.enabled = true;
        settings.SettingsManager settingsManager = settings.SettingsManager.INSTANCE;
        String applicationId = sdk.AppContext.getApplicationId();
        settings.AppSettings appSettings = settings.SettingsManager.queryAppSettings(applicationId, false);
        // When no settings are found, activeNames keeps the value it already had.
        if (appSettings != null) {
            JSONArray names = appSettings.names;
            HashSet nameSet = null;
            // A null or empty names array leaves nameSet null, which selects the default names
            // below.
            if (!(names == null || names.length() == 0)) {
                nameSet = new HashSet<>();
                int length = names.length();
                int index = 0;
                if (length > 0) {
                    // Copies each entry from index 0 to length minus 1; repeated names collapse
                    // into one set member.
                    while (true) {
                        int next = index + 1;
                        nameSet.add(names.getString(index));
                        if (next >= length) {
                            break;
                        }
                        index = next;
                    }
                }
            }
            filtering.NameFilter.activeNames = nameSet == null ? (HashSet) filtering.NameFilter.defaultNames.getValue() : nameSet;
        }
    }

    // sRGB 编码传递函数（线性值到编码值）
    @Override
    public double transfer(double value) {
        float[] referenceValues = colorspace.ColorConstants.REFERENCE_VALUES;
        double magnitude;
        // Works on the magnitude and restores the sign at the end, so negative input mirrors
        // positive input: -0.5 gives the negative of the result for 0.5.
        if (value < 0.0d) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        double divisor;
        // At or above the threshold the power curve applies; for example, 0.5 gives (0.74915 -
        // 0.05213) / 0.94787, about 0.735. Below the threshold the value is simply divided by
        // 0.0774, a linear scale of about 12.92.
        if (magnitude >= 0.0031308049535603718d) {
            magnitude = Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d;
            divisor = 0.9478672985781991d;
        } else {
            divisor = 0.07739938080495357d;
        }
        return Math.copySign(magnitude / divisor, value);
    }
}
