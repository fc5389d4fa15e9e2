package callbacks

/** Invokes the wrapped action. */
class ActionInvoker(private val action: () -> Unit) : () -> Unit {
    /**
     * Calls the action on each invocation, with no guard against repeats.
     */
    override fun invoke() {
        action()
    }
}
