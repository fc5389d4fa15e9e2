package callbacks

/** Invokes the wrapped action. */
class ContinueActionInvoker(private val action: () -> Unit) : () -> Unit {
    /**
     * Every invocation runs the action once, with no debouncing.
     */
    override fun invoke() {
        action()
    }
}
