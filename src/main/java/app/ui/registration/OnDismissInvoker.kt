/*
 * Function object that forwards each invocation to the wrapped dismiss callback.
 */
package app.ui.registration

private class registrationOnDismissInvoker(
    private val callback: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        callback()
    }
}
