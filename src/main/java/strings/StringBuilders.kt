package strings

/**
 * The StringBuilder helper that R8 outlined from the generated Moshi adapters' toString():
 * `buildString(capacity) { append(text) }`.
 */
object StringBuilders {
    @JvmStatic
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String): String = build(capacity, text)
}
