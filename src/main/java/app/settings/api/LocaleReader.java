/*
 * A reader that adds an integer code, a country and a language.
 */
package app.settings.api;

public interface LocaleReader extends BaseReader {
    int getCode();

    String getCountry();

    String getLanguage();
}
