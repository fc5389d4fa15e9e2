/*
 * Adapts a Unit-returning callback to a function type returning Any, yielding Unit.
 */
package tormevan.app.ui.screens.vehiclepricing

class UnitCallbackWrapper(private val callback: () -> Unit) : () -> Any {
    override fun invoke(): Any {
        callback()

        return Unit
    }
}
