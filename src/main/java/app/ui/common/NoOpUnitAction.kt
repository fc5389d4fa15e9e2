package app.ui.common

/** Does nothing when invoked. */
object NoOpUnitAction : () -> Unit {
    /**
     * Takes no action, so it can fill any required callback slot.
     */
    override fun invoke() {}
}
