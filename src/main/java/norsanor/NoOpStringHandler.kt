/*
 * A string callback that ignores its argument and does nothing.
 */
package norsanor

object NoOpStringHandler : (String) -> Unit {

    override fun invoke(p: String) = Unit
}
