/*
 * Function object that forwards each invocation to the wrapped confirm callback.
 */
package app.ui.registration

private class registrationOnConfirmInvoker(
    private val callback: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        callback()
    }
}
