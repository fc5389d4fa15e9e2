/*
 * Wraps a string callback as a Function1, forwarding each value unchanged to it.
 */
package profile

class StringCallbackAdapter(
    private val handler: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        handler(value)
    }
}
