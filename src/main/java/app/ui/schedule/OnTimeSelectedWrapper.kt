/*
 * Passes every selected time index straight through to the onSelected callback.
 */
package app.ui.schedule

class OnTimeSelectedWrapper(
	val onSelected: (Int) -> Unit
) : (Int) -> Unit {
	override fun invoke(index: Int) {
		onSelected(index)
	}
}
