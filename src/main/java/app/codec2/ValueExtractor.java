/*
 * Maps iterator elements to values: transform casts each element to Map.Entry and returns its
 * value.
 */
package app.codec2;

import java.util.Iterator;
import java.util.Map;

public final class ValueExtractor extends MappingIterator {
    public ValueExtractor(Iterator cellit, int mode) {
        super(cellit, mode);
    }

    @Override
    public final Object transform(Object cell) {
        return ((Map.Entry) cell).getValue();
    }

}
