/*
 * Makes a fresh draggable state that starts Closed and uses the stored predicate to confirm each
 * value change.
 */
package app.ui.components

import androidx.compose.material.DrawerValue

class ClosedStateFactory(private val confirmValueChange: (DrawerValue) -> Boolean) : () -> AnchoredDraggableState {
   private val initialState = DrawerValue.Closed

   override fun invoke(): AnchoredDraggableState {
      return AnchoredDraggableState(
         initialState,
         confirmValueChange
      )
   }
}
