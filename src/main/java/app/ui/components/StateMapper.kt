/*
 * Makes draggable state whose initial value is supplied on each call, sharing one predicate.
 */
package app.ui.components

import androidx.compose.material.DrawerValue

internal class StateMapper(val predicate: (DrawerValue) -> Boolean) : ((DrawerValue) -> AnchoredDraggableState) {
    override fun invoke(p1: DrawerValue): AnchoredDraggableState {
        return AnchoredDraggableState(p1, predicate)
    }
}
