package app.ui.components

/**
 * Calls the captured [action] and returns Unit.
 */
class ThunkLambda(val action: () -> Unit) : () -> Unit {
    /**
     * Drops any result of the action so it can be used where a Unit callback is expected.
     */
    override fun invoke() {
        action()
    }
}
