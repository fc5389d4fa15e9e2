/*
 * Holds a no-argument action and calls it whenever this runner is invoked.
 */
package app.ui.components

class UnitActionRunner(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
