/*
 * Wraps a dismiss callback as a function object that forwards each invocation.
 */
package app.ui.subscription

class DismissAction(val onDismiss: () -> Unit) : () -> Unit
{
    override fun invoke()
    {
        this.onDismiss()
    }
}
