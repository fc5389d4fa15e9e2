/*
 * Shared, stateless JSON tools for crash reports: a static encoder built once, and a callback type
 * for reading nested objects with android.util.JsonReader.
 */
package crash;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.AutoCrashlyticsReportEncoder;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

/**
 * JSON form of crash reports: the encoder that writes them and the parser shape that reads their
 * parts back.
 */
public final class ReportJsonTransform {

    /**
     * CONFIG registers the encoders of every report model type. ignoreNullValues leaves null
     * fields out of the output instead of writing them as null.
     */
    public static final DataEncoder JSON_ENCODER = new JsonDataEncoderBuilder()
            .configureWith(AutoCrashlyticsReportEncoder.CONFIG)
            .ignoreNullValues(true)
            .build();

    private ReportJsonTransform() {
    }

    /**
     * Reads one JSON object of a report part.
     */
    public interface ObjectParser {
        /**
         * Throws IOException when the reader cannot read the JSON.
         */
        Object parse(JsonReader jsonReader) throws IOException;
    }
}
