/*
 * Calls the selection callback with the fixed index it was built with.
 */
package app.tutorial.ui

internal class PageSelectCallback(
    private val onSelect: Function1<Int, Unit>,
    private val index: Int,
) : Function0<Unit> {




    override operator fun invoke() {


        onSelect.invoke(index)

    }
}
