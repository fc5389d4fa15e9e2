/*
 * Binds a fixed index to an Int callback, exposing a no-argument function.
 */
package px

class IntCallbackWrapper(
    private val index: Int,
    private val callback: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(index)
    }
}
