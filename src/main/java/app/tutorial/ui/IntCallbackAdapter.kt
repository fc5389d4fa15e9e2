/*
 * Forwards any Number argument to an Int callback, truncating via toInt, so 2.7 becomes 2.
 */
package app.tutorial.ui

internal class IntCallbackAdapter(
    private val value: Function1<Int, Unit>,
) : Function1<Any?, Unit> {

    override fun invoke(param0: Any?) {
        val i = (param0 as Number).toInt()

        value.invoke(i)
    }
}
