/*
 * Converts order-item type codes 1 to 3 to and from key and label strings, and wraps two lookups:
 * an executor option and a markup element kind. As a report JSON parser it turns one object into a
 * reportmodel.BinaryImage and requires baseAddress, size and name. As a version extractor it
 * reports the app's minimum SDK version. The class has no fields, so calls share no state.
 */
package app.payment4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.xml.sax.Attributes;

public final class OrderItemParamTypes implements plugins.Plugin, versions.LibraryVersion.Extractor, reports.ReportJson.ObjectParser {

    /**
     * Delegates entirely to the config, passing the executor option key and the given
     * DefaultExecutor.
     */
    public static Executor getExecutor(config.ExecutorConfig backend, executors.DefaultExecutor key) {
        return backend.retrieveOption(config.ExecutorConfig.EXECUTOR_OPTION, key);
    }

    /**
     * Codes 1, 2 and 3 give sku, tax and shipping; any other code throws a NullPointerException
     * through throw null.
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
     * Looks up the attribute's local name at index among the markup elements and returns the
     * matching element's ordinal.
     */
    public static int getElementKind(Attributes attributes, int index) {
        return markup.MarkupParser.Element.fromName(attributes.getLocalName(index)).ordinal();
    }
    /**
     * Uses the same codes as itemTypeKey but returns capitalised labels; unknown codes also throw
     * a NullPointerException.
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
     * Unlike itemTypeLabel, an unknown code returns the four-letter string null rather than a null
     * reference, so this method never throws.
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
     * Inverse of itemTypeLabel with exact, case-sensitive matching, so Tax gives 2 while tax
     * throws IllegalArgumentException.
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
            throw new IllegalArgumentException("No enum constant com.stripe.android.model.SourceOrderParams.Item.Type."
                    .concat(name));
        }
        return 3;
    }

    /**
     * Reads one JSON object field by field and skips unknown keys with skipValue, so extra fields
     * do no harm; uuid is optional and stays null when absent.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        encoders.DataEncoder encoder = reports.ReportJson.ENCODER;
        reader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "size":
                    size = reader.nextLong();
                    continue;
                case "uuid":
                    {
                        // The uuid arrives as Base64 text, is decoded to bytes, and is then turned
                        // into a string with the report charset.
                        byte[] bytes = Base64.decode(reader.nextString(), 2);
                        uuid = new String(bytes, reportmodel.TextCodec.CHARSET);
                        continue;
                    }
                case "baseAddress":
                    baseAddress = reader.nextLong();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        String missing;
        // Collects every missing required field before failing, in a fixed order; with baseAddress
        // and name absent the message reads Missing required properties: baseAddress name.
        if (baseAddress == null) {
            missing = " baseAddress";
        } else {
            missing = "";
        }
        if (size == null) {
            missing = missing.concat(" size");
        }
        if (name == null) {
            missing = TokenTypes.concatStrings(missing, " name");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new reportmodel.BinaryImage(baseAddress, size, name, uuid);
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String str = "";
        if (applicationInfo != null) {
            ApplicationInfo info = applicationInfo;
            if (Build.VERSION.SDK_INT >= 24) {
                str = String.valueOf(info.minSdkVersion);
            }
        }
        return str;
    }
}
