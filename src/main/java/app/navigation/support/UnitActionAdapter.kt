/*
 * Wraps an action as a function object; invoking the object runs the action.
 */
package app.navigation.support

class UnitActionAdapter(
    val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
