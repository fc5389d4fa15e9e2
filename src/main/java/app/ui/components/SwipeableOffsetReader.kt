package app.ui.components

/** The pending [SwipeableState.valueState] if set, otherwise the anchor closest to [SwipeableState.animatedOffset] in the direction it moved from [SwipeableState.targetValue]. */
public inline val <T: Any> SwipeableState<T?>.result: T? get()= valueState.value ?: if (animatedOffset.value.isNaN() || (anchors.positionOf(targetValue) == animatedOffset.value || anchors.positionOf(targetValue).isNaN())) targetValue
else if (anchors.positionOf(targetValue) < animatedOffset.value) anchors.closestAnchorTo(animatedOffset.value, filterLess = true) ?: targetValue
else anchors.closestAnchorTo(animatedOffset.value, filterLess = false) ?: targetValue
