/*
 * Maps keys to translated text, returning the key itself when missing.
 */
package core.data.app

data class Localization(
    val localization: Map<String, String> = emptyMap()
) {
    fun translate(key: String): String {
        return localization[key] ?: key
    }
}
