/*
 * Generic contract that turns one value into another, given Coil request options.
 */
package app.converter;

import coil.request.Options;

public interface Converter<T, V> {
    V convert(T value, Options uiType);
}
