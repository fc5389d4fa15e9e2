/*
 * Builds strings from text with a starting buffer size, or finishes a started builder with one
 * more value and a suffix.
 */
package strings

/**
 * The StringBuilder helper that R8 outlined from the generated Moshi adapters' toString():
 * `buildString(capacity) { append(text) }`.
 */
object StringBuilders {
    /**
     * capacity sizes only the buffer; the result equals text.
     */
    @JvmStatic
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String): String = build(capacity, text)

    /** The R8-outlined end of a data class toString(): appends the last value and the suffix, then builds. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
}
