package callbacks

/** Forwards to the wrapped action. */
class ActionForwarder(private val action: () -> Unit) : () -> Unit {
    /**
     * Runs the action every time, passing no arguments and returning nothing.
     */
    override fun invoke() {
        action()
    }
}
