package app.ui.components

/**
 * Runs block with this state's scope and anchors through AnchoredRestartable.restartable.
 */
suspend fun SwipeableAnchorState<Any>.anchoredDrag(
	block: suspend DragTarget.(AnchorSet<Any>) -> Unit,
) = AnchoredRestartable.restartable(
	targetProvider = { anchors },
	action = { block(this@anchoredDrag.dragScope, it) },
)
