/*
 * Function1 wrapper that passes each received string straight to the stored callback.
 */
package profile

class StringCallbackWrapper(private val callback: (String) -> Unit) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        callback(p0)
    }
}
