/*
 * Function0 wrapper that runs its stored callback each time it is invoked.
 */
package tormevan.app.ui.screens.home.rental

class RentalActionTwo(val callback: () -> Unit): Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
