/*
 * Parses a String value into an Android Uri and ignores the options.
 */
package app.converter;

import android.net.Uri;

import coil.request.Options;

public final class StringUriConverter implements Converter {
    @Override 
    public final Object convert(Object value, Options handler) {
        return Uri.parse((String)value);
    }
}
