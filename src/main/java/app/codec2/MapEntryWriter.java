/*
 * Encodes a Map.Entry as two fields of an ObjectEncoderContext. The key goes under
 * ProtoEncodingContext.MAP_KEY first, then the value under MAP_VALUE.
 */
package app.codec2;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryWriter implements ObjectEncoder {

    public static final MapEntryWriter INSTANCE = new MapEntryWriter();

    public MapEntryWriter() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a Map.Entry, or a context of another type, fails the casts with
        // ClassCastException. Keys and values are passed on exactly as getKey and getValue return
        // them.
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext encoding = (ObjectEncoderContext) context;
        Charset charset = ProtoEncodingContext.CHARSET;
        Object passedKey = entry.getKey();

        encoding.add(
            ProtoEncodingContext.MAP_KEY, 
            passedKey
        );
        
        encoding.add(
            ProtoEncodingContext.MAP_VALUE, 
            entry.getValue()
        );
    }


}
