/*
 * Parses one JSON object from a report into a BuildIdMapping. arch, libraryName and buildId are
 * required, and all other keys are skipped. Also maps indexes 1 to 17 to address component type
 * strings, ignores failure callbacks and holds small string helpers.
 */
package unnamed;

import android.util.JsonReader;

import crash.ReportJsonTransform;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;

import org.bouncycastle.crypto.CipherParameters;

import app.payment4.TokenTypes;

import report.BuildIdMapping;

import com.google.android.gms.tasks.OnFailureListener;

public final class BinaryImageTypeAdapter implements OnFailureListener, ReportJsonTransform.ObjectParser {
    public static String addressComponentType(int i) {
        // Indexes outside 1 to 17 reach throw null, which raises a NullPointerException.
        switch (i) {
            case 1:
                return "administrative_area_level_1";
            case 2:
                return "administrative_area_level_2";
            case 3:
                return "administrative_area_level_3";
            case 4:
                return "administrative_area_level_4";
            case 5:
                return "country";
            case 6:
                return "locality";
            case 7:
                return "neighborhood";
            case 8:
                return "postal_town";
            case 9:
                return "postal_code";
            case 10:
                return "premise";
            case 11:
                return "route";
            case 12:
                return "street_number";
            case 13:
                return "sublocality";
            case 14:
                return "sublocality_level_1";
            case 15:
                return "sublocality_level_2";
            case 16:
                return "sublocality_level_3";
            case 17:
                return "sublocality_level_4";
            default:
                throw null;
        }
    }

    /**
     * For example ("item", 3, "]") gives "item3]".
     */
    public static String joinWithIndex(String prefix, int index, String suffix) {
        return new StringBuilder(prefix).append(index).append(suffix).toString();
    }

    /**
     * Mutates the caller's builder and returns its full text, including anything it held before.
     */
    public static String appendAllAndBuild(StringBuilder builder, String p1, String p2, String p3) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
        return builder.toString();
    }

    public static String prefixWithClassName(CipherParameters params, String value) {
        // Despite the name, the class name is appended after value, not placed before it.
        return value.concat(params.getClass().getName());
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
        // The reader must be positioned at the start of an object; endObject below expects every
        // member to be consumed.
        jsonReader.beginObject();
        String libraryName = null;
        String arch = null;
        String buildId = null;
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            name.getClass();
            name.hashCode();
            switch (name) {
                case "arch":
                    arch = jsonReader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "buildId":
                    buildId = jsonReader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    // Unknown keys are skipped so the reader stays aligned on the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Missing names are collected with leading spaces. With arch and libraryName absent, the
        // message is "Missing required properties: arch libraryName".
        String missing = "";
        if (arch == null) {
            missing = " arch";
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = TokenTypes.concatStrings(missing, " buildId");
        }
        // A mapping is built only when all three values were present.
        if (missing.isEmpty()) {
            return new BuildIdMapping(arch, libraryName, buildId);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }
}
