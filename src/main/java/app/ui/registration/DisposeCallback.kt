package app.ui.registration

import y1.v0_2

private class registrationDisposeCallback(
    private val controller: y2.u_2,
) : (v0_2) -> Unit {

    /**
     * Runs the controller action on disposal; the back stack entry is ignored.
     */
    override operator fun invoke(backStackEntry: v0_2) {
        controller.a()
    }
}
