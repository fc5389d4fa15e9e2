/*
 * Joins two strings with exactly one space, even when either of them is empty.
 */
package dm

/** The home header's text joins: a title and its value, as "title value". */
object StringUtils {
    @JvmStatic
    fun combine(first: String, second: String): String = "$first $second"
}
