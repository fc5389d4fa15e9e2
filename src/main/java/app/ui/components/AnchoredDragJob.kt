package app.ui.components

/**
 * Runs block with this state's scope and anchors through runSafely.
 */
suspend fun AnchoredDraggableState<Any>.anchoredDrag(
	block: suspend DragTarget.(AnchorSet<Any>) -> Unit,
) = runSafely(
	anchors = { anchors },
	block = { block(this@anchoredDrag.scope, it) },
)
