/*
 * A function that ignores its argument and always returns null.
 */
package app.ui.subscription

object NullMapper : Function1<Any?, Any?> {
    override fun invoke(it: Any?) = null
}
