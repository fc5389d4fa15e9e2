/*
 * Function object that runs the wrapped callback on every invocation.
 */
package app.promocode.ui

class InvokeCallbackFour(

    val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
