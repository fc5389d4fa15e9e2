/*
 * Drags a swipeable anchor state to the anchor of a given value, then records that value as
 * current.
 */
package app.ui.components

class SnapValueAction(
    private val state: SwipeableAnchorState<Any?>,
    private val value: Any?
) : () -> Unit {
    override fun invoke() {
        val dragScope = state.dragScope
        val targetOffset = state.anchors.positionOf(value)
        // Only drag when the value has an anchor position
        if (!targetOffset.isNaN()) {
            dragScope.dragTo(targetOffset)
            state.dragTarget = null
        }
        // This runs even when no anchor exists, so currentValue can change while the offset stays
        // put.
        state.currentValue = value
    }
}
