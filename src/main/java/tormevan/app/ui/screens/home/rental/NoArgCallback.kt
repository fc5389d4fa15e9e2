/*
 * A callback object that runs the wrapped no-argument action each time it is invoked.
 */
package tormevan.app.ui.screens.home.rental

class NoArgCallback(private val action: () -> Unit) : () -> Unit {
    override fun invoke() { action.invoke() }
}
