/*
 * String callback that discards its argument and does nothing.
 */
package callbacks

/** No-op. */
object IgnoreStringAction : (String) -> Unit {
    override fun invoke(unused: String) = Unit
}
