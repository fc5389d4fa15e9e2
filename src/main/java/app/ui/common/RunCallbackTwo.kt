/*
 * Adapts a no-argument action into a callable object that runs it unchanged.
 */
package app.ui.common

class RunCallbackTwo(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
