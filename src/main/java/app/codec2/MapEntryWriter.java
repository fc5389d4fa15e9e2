package app.codec2;

import bg.d_2;
import bg.e_2;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryWriter implements d_2 {

    public static final MapEntryWriter INSTANCE = new MapEntryWriter();

    public MapEntryWriter() {
    }

    @Override
    public final void a(Object value, Object context) throws IOException {
        // A value that is not a Map.Entry fails here with ClassCastException.
        Map.Entry entry = (Map.Entry) value;
        e_2 encoding = (e_2) context;
        Charset charset = ProtoEncodingContext.CHARSET;
        Object passedKey = entry.getKey();

        // Key goes first, then value, each under its own descriptor, MAP_KEY and MAP_VALUE.
        encoding.d(
            ProtoEncodingContext.MAP_KEY, 
            passedKey
        );
        
        encoding.d(
            ProtoEncodingContext.MAP_VALUE, 
            entry.getValue()
        );
    }


}
