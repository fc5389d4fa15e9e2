package app.ui.registration

import y1.v0_2

private class registrationSheetDismissCallback(
    private val controller: y2.j_2,
) : (v0_2) -> Unit {

    /**
     * Calls the controller with false on disposal; the entry argument is ignored.
     */
    override operator fun invoke(backStackEntry: v0_2) {
        controller.n(false)
    }
}
