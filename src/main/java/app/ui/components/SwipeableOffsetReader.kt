package app.ui.components

/** The pending [SwipeableAnchorState.dragTargetState] if set, otherwise the anchor closest to [SwipeableAnchorState.offsetState] in the direction it moved from [SwipeableAnchorState.currentValue]. */
public inline val <T: Any> SwipeableAnchorState<T?>.result: T? get()= dragTargetState.value ?: if (offsetState.value.isNaN() || (anchors.positionOf(currentValue) == offsetState.value || anchors.positionOf(currentValue).isNaN())) currentValue
else if (anchors.positionOf(currentValue) < offsetState.value) anchors.closestAnchorTo(offsetState.value, true) ?: currentValue
else anchors.closestAnchorTo(offsetState.value, false) ?: currentValue
