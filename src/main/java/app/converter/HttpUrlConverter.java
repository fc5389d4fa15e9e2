/*
 * Converts an OkHttp HttpUrl into its string form, and ignores the options.
 */
package app.converter;

import coil.request.Options;

import okhttp3.HttpUrl;

public final class HttpUrlConverter implements Converter{
    @Override
    public final Object convert(Object obj, Options options) {
        return ((HttpUrl)obj).toString();
    }
}
