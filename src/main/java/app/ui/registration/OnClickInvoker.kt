/*
 * Wraps a no-argument callback as a function object that simply calls it.
 */
package app.ui.registration

private class registrationOnClickInvoker(
    private val callback: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        callback()
    }
}
