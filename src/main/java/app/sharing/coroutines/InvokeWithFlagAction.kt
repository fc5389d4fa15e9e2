/*
 * On invoke, passes the stored text and the inverse of the stored flag to the callback, so a
 * stored true sends false.
 */
package app.sharing.coroutines

class InvokeWithFlagAction(private val text: String, private val callback: (String, Boolean) -> Unit, private val flag: Boolean) : () -> Unit {
    override fun invoke() {
        val newFlag = !flag
        callback.invoke(text, newFlag)
    }
}
