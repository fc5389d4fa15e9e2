/*
 * A no-argument callback that calls the stored action with the HeaderStatus fixed when it was
 * built.
 */
package tormevan.app.ui.screens.home.rental

import app.home.compose.HeaderStatus

class BoundLambda(private val action: (HeaderStatus) -> Unit, private val argument: HeaderStatus) : () -> Unit {
    override fun invoke() { action.invoke(argument) }
}
