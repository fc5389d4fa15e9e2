package callbacks

/** No-op handler for string events. */
object NoOpStringHandler : (String) -> Unit {
    /**
     * Accepts any string, including empty, and does nothing with it.
     */
    override fun invoke(event: String) = Unit
}
