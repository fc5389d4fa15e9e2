package gallenex

/**
 * A legal document link of the rider settings (terms, policy) for the app language: the backend
 * sends the link without its language, which is appended (as registration does for its links); a
 * missing link gives the language code alone.
 */
internal fun String?.localizedUrl(languageCode: String): String = (this ?: "") + languageCode
