/*
 * Maps an index to the operator's result for the list element at that index.
 */
package app.ui.subscription

class ListItemMapper(val listE: List<Any?>, val operator: Function1<Any?, Any?>) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any? {
        val e = listE[idx]

        return operator.invoke(e)
    }
}
