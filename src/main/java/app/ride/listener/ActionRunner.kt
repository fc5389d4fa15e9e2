/*
 * Wraps a no-argument lambda so that invoking this object runs it once.
 */
package app.ride.listener

class ActionRunner(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
