/*
 * Holds one key and its translated value for storing translations.
 */
package core.data.app

data class LocalizationItem(val key: String, val value: String)
