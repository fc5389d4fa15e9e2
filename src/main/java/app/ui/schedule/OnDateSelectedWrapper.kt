/*
 * Forwards each selected date index unchanged to the wrapped onSelected callback.
 */
package app.ui.schedule

class OnDateSelectedWrapper(
	val onSelected: (Int) -> Unit
) : (Int) -> Unit {
	override fun invoke(index: Int) {
		onSelected(index)
	}
}
