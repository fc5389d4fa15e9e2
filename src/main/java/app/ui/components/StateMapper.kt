package app.ui.components

/**
 * Turns a starting drag value into a new state that shares the one confirm predicate.
 */
internal class StateMapper(val predicate: (DragValue) -> Boolean) : ((DragValue) -> AnchoredDraggableState) {
    override fun invoke(p1: DragValue): AnchoredDraggableState {
        return AnchoredDraggableState(p1, predicate)
    }
}
