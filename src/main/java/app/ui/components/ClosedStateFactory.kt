package app.ui.components

/**
 * Each call creates a fresh state that always starts Closed.
 */
class ClosedStateFactory(private val confirmValueChange: (DragValue) -> Boolean) : () -> AnchoredDraggableState {
   private val initialState = DragValue.Closed

   override fun invoke(): AnchoredDraggableState {
      return AnchoredDraggableState(
         initialState,
         confirmValueChange
      )
   }
}
