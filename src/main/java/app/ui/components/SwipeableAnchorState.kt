/*
 * Tracks an element dragged between anchor positions. Gesture deltas come in through
 * draggableState, are clamped to the anchor range by newOffsetForDelta and written through
 * dragScope. settle picks the anchor a release should end at and animates there, while
 * anchoredDrag and mutate put every writer behind one MutatorMutex. targetValue and progress are
 * derived from the offset, the anchors and currentValue through snapshot reads. The anchors must
 * be supplied through updateAnchors before requireOffset, progress or settle are used, because the
 * offset stays NaN until then.
 */
package app.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.math.abs

/**
 * State of an element dragged between anchors (the app's copy of Compose's AnchoredDraggableState,
 * written from the pieces that use it: [AnchoredDragScope], [AnchoredDragContinuation],
 * [SnapValueAction], [anchoredDraggable], [animateTo] and [BottomSheetState]).
 *
 * [currentValue] is the settled value; [offsetState] holds the offset in pixels, NaN until the
 * first anchors arrive; [dragTarget] is the value an animation or a pending snap is heading to.
 */
@Stable
class SwipeableAnchorState<T>(
    initialValue: T,
    val animationSpec: AnimationSpec<Float>,
    val confirmValueChange: (T) -> Boolean,
    /** Distance in pixels a drag must pass, given the distance between the two anchors. */
    val positionalThreshold: (totalDistance: Float) -> Float,
    /** Release velocity in pixels per second above which the drag goes on to the next anchor. */
    val velocityThreshold: () -> Float,
) {
    /**
     * One lock for drags, animations and snaps: mutate cancels or is refused by the current holder
     * depending on priority, and tryMutate in trySnapTo simply fails while anyone holds the lock.
     */
    private val dragMutex = MutatorMutex()

    /** Holds [currentValue]; savers read the settled value from here. */
    val valueState = mutableStateOf(initialValue)

    /**
     * Set by settleAtRestingAnchor at the end of anchoredDrag and mutate, and directly by mutate
     * for a value that has no anchor.
     */
    var currentValue: T by valueState

    /** The offset in pixels; written by [AnchoredDragScope.dragTo]. */
    @JvmField
    val offsetState = mutableFloatStateOf(Float.NaN)

    /** The velocity at the last drag or animation frame; written by [AnchoredDragScope.dragTo]. */
    @JvmField
    val velocityState = mutableFloatStateOf(0f)

    /** Holds [dragTarget]. */
    val dragTargetState = mutableStateOf<T?>(null)

    var dragTarget: T? by dragTargetState

    /**
     * The private setter means the anchors change only through updateAnchors, which also moves the
     * offset or the drag target to match.
     */
    var anchors: AnchorSet<T> by mutableStateOf(MapDraggableAnchors(emptyMap()))
        private set

    /** Moves the offset straight to a position: what drags and animations write through. */
    @Suppress("UNCHECKED_CAST")
    val dragScope: DragTarget = AnchoredDragScope(this as SwipeableAnchorState<Any>)

    /** The value the state is moving to: the drag target, else the anchor the offset heads for. */
    val targetValue: T by derivedStateOf {
        // An explicit drag target wins. Otherwise the target follows the side the offset has moved
        // to from currentValue's anchor, with no thresholds, asking closestAnchorTo for an anchor
        // on that side. For example, with anchors at 0 and 300, current at 0 and offset 10, the
        // target is the value at 300.
        dragTarget ?: run {
            val currentOffset = offsetState.floatValue
            if (!currentOffset.isNaN()) {
                computeTargetWithoutThresholds(currentOffset, currentValue)
            } else currentValue
        }
    }

    /** Fraction of the way from [currentValue] to [targetValue], 1 when they are the same. */
    val progress: Float by derivedStateOf(structuralEqualityPolicy()) {
        // Example: current anchor at 0, target at 300 and offset 75 give (75 - 0) / (300 - 0) =
        // 0.25. Towards a lower anchor, the shared sign of both differences keeps the fraction
        // positive. A NaN position or a zero distance yields 1.
        val a = anchors.positionOf(currentValue)
        val b = anchors.positionOf(targetValue)
        val distance = abs(b - a)
        if (!distance.isNaN() && distance > 1e-6f) {
            val progress = (requireOffset() - a) / (b - a)
            // Snap values close to the ends, so rounding never leaves the progress just short.
            if (progress < 1e-6f) 0f else if (progress > 1 - 1e-6f) 1f else progress
        } else 1f
    }

    /** True while an animation runs towards [dragTarget]. */
    val isAnimationRunning: Boolean get() = dragTarget != null

    /** The gesture side: deltas from [anchoredDraggable] move the offset within the anchors. */
    val draggableState: DraggableState = object : DraggableState {
        // Adapts the gesture API's dragBy to dragScope.dragTo, so every gesture delta is clamped
        // by newOffsetForDelta before it reaches the offset.
        private val scrollScope = object : DragScope {
            override fun dragBy(pixels: Float) {
                dragScope.dragTo(newOffsetForDelta(pixels))
            }
        }

        override suspend fun drag(dragPriority: MutatePriority, block: suspend DragScope.() -> Unit) {
            // Gesture drags take the same mutex as animations, so by dragPriority a drag either
            // cancels the running mutation or is refused; the anchors passed in are ignored
            // because clamping already reads the latest ones.
            anchoredDrag(dragPriority) { _, _ -> scrollScope.block() }
        }

        override fun dispatchRawDelta(delta: Float) {
            this@SwipeableAnchorState.dispatchRawDelta(delta)
        }
    }

    /**
     * Code that may run before the first anchors reads offsetState itself with a NaN check
     * instead, as newOffsetForDelta and dispatchRawDelta do.
     */
    fun requireOffset(): Float {
        check(!offsetState.floatValue.isNaN()) {
            "The offset was read before being initialized. Did you access the offset in a phase " +
                "before layout, like effects or composition?"
        }
        return offsetState.floatValue
    }

    /**
     * Replaces the anchors. The offset snaps to [newTarget] at once when no drag holds the state;
     * otherwise the running drag or animation picks the new anchors up and heads for it.
     */
    fun updateAnchors(
        newAnchors: AnchorSet<T>,
        newTarget: T = if (!offsetState.floatValue.isNaN()) {
            // With an offset set, the default target is the anchor that findAnchor returns for it
            // in the new set, else targetValue; before any offset it is targetValue, which is then
            // the drag target or currentValue.
            newAnchors.findAnchor(offsetState.floatValue) ?: targetValue
        } else targetValue
    ) {
        // Skipped when the new set compares equal to the current one, so repeated layout passes
        // neither snap again nor disturb a running drag.
        if (anchors != newAnchors) {
            anchors = newAnchors
            // The snap succeeds only while the mutex is free; when a drag or animation holds it,
            // the target is recorded instead, and the restarting block of anchoredDrag or mutate
            // picks up the new anchors.
            val snapSuccessful = trySnapTo(newTarget)
            if (!snapSuccessful) {
                dragTarget = newTarget
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun trySnapTo(targetValue: T): Boolean =
        dragMutex.tryMutate(SnapValueAction(this as SwipeableAnchorState<Any?>, targetValue))

    /**
     * Settles at the anchor the released drag points to: past the positional threshold or faster
     * than the velocity threshold it goes on to the next anchor, else it returns. A target that
     * [confirmValueChange] refuses sends it back to [currentValue].
     */
    suspend fun settle(velocity: Float) {
        // Example: anchors at 0 and 300, current at 0, offset 120, a slow release and a
        // positionalThreshold returning half the distance (150) keep the value at 0; a velocity at
        // or above velocityThreshold goes to 300 instead.
        val previousValue = currentValue
        val targetValue = computeTarget(requireOffset(), previousValue, velocity)
        if (confirmValueChange(targetValue)) {
            animateTo(targetValue, velocity)
        } else {
            animateTo(previousValue, velocity)
        }
    }

    /**
     * The offset is compared with the current anchor's position to tell the drag direction; an
     * offset exactly on that anchor, or a currentValue with no anchor (NaN position), keeps
     * currentValue.
     */
    private fun computeTarget(offset: Float, currentValue: T, velocity: Float): T {
        val currentAnchors = anchors
        val currentAnchorPosition = currentAnchors.positionOf(currentValue)
        val velocityThresholdPx = velocityThreshold()
        return if (currentAnchorPosition == offset || currentAnchorPosition.isNaN()) {
            currentValue
        } else if (currentAnchorPosition < offset) {
            // Dragged towards larger offsets.
            if (velocity >= velocityThresholdPx) {
                currentAnchors.closestAnchorTo(offset, true)!!
            } else {
                val upper = currentAnchors.closestAnchorTo(offset, true)!!
                val distance = abs(currentAnchors.positionOf(upper) - currentAnchorPosition)
                val relativeThreshold = abs(positionalThreshold(distance))
                // The threshold is measured up from the current anchor: current at 0, next anchor
                // at 300 and a relative threshold of 90 put it at 90, so an offset of 60 stays and
                // 120 moves on.
                val absoluteThreshold = abs(currentAnchorPosition + relativeThreshold)
                if (offset < absoluteThreshold) currentValue else upper
            }
        } else {
            // Dragged towards smaller offsets.
            if (velocity <= -velocityThresholdPx) {
                currentAnchors.closestAnchorTo(offset, false)!!
            } else {
                val lower = currentAnchors.closestAnchorTo(offset, false)!!
                val distance = abs(currentAnchorPosition - currentAnchors.positionOf(lower))
                val relativeThreshold = abs(positionalThreshold(distance))
                // Going down, the threshold sits relativeThreshold below the current anchor:
                // current at 300, lower anchor at 0 and a relative threshold of 90 give 210, so an
                // offset of 250 stays at 300 and 180 goes to 0.
                val absoluteThreshold = abs(currentAnchorPosition - relativeThreshold)
                if (offset < 0) {
                    // Below zero a larger absolute threshold lies closer to the lower anchor.
                    if (abs(offset) < absoluteThreshold) currentValue else lower
                } else {
                    if (offset > absoluteThreshold) currentValue else lower
                }
            }
        }
    }

    /**
     * Threshold-free variant used by targetValue: any movement off the current anchor points at an
     * anchor on that side, and when closestAnchorTo finds none there, currentValue is kept.
     */
    private fun computeTargetWithoutThresholds(offset: Float, currentValue: T): T {
        val currentAnchors = anchors
        val currentAnchorPosition = currentAnchors.positionOf(currentValue)
        return if (currentAnchorPosition == offset || currentAnchorPosition.isNaN()) {
            currentValue
        } else if (currentAnchorPosition < offset) {
            currentAnchors.closestAnchorTo(offset, true) ?: currentValue
        } else {
            currentAnchors.closestAnchorTo(offset, false) ?: currentValue
        }
    }

    /** The offset after moving by [delta] from the current one (0 while unset), kept in the anchors. */
    fun newOffsetForDelta(delta: Float): Float {
        val currentOffset = offsetState.floatValue
        // Example: with minPosition -800 and maxPosition 0, offset -100 and a delta of +250 give
        // 150, clamped to 0.
        return ((if (currentOffset.isNaN()) 0f else currentOffset) + delta)
            .coerceIn(anchors.minPosition, anchors.maxPosition)
    }

    /** Moves the offset by [delta] without taking the drag lock; returns the distance moved. */
    fun dispatchRawDelta(delta: Float): Float {
        val newOffset = newOffsetForDelta(delta)
        // The returned distance is what the clamp allowed, so callers see how much of the delta
        // was consumed: from 0 with maxPosition 0, a delta of +40 returns 0.
        val oldOffset = if (offsetState.floatValue.isNaN()) 0f else offsetState.floatValue
        offsetState.floatValue = newOffset
        return newOffset - oldOffset
    }

    /**
     * Runs [block] holding the drag lock, restarting it with the latest anchors whenever they
     * change; afterwards the state settles on the anchor the offset rests at, if any.
     */
    suspend fun anchoredDrag(
        dragPriority: MutatePriority,
        block: suspend (DragTarget, AnchorSet<T>) -> Unit
    ) {
        try {
            dragMutex.mutate(dragPriority) {
                runSafely({}) {
                    AnchoredRestartable.restartable({ anchors }) { latestAnchors ->
                        block(dragScope, latestAnchors)
                    }
                }
            }
        } finally {
            // In finally, so the value settles even when the drag is cancelled by another mutation
            // or throws.
            settleAtRestingAnchor()
        }
    }

    /**
     * Like [anchoredDrag], heading for [targetValue], which becomes [dragTarget] meanwhile; a value
     * without an anchor just becomes [currentValue].
     */
    suspend fun mutate(
        targetValue: T,
        dragPriority: MutatePriority,
        block: suspend (DragTarget, AnchorSet<T>, T) -> Unit
    ) {
        // A target without an anchor has no position to animate to, so it is adopted at once,
        // without taking the lock or moving the offset.
        if (anchors.containsAnchor(targetValue)) {
            try {
                dragMutex.mutate(dragPriority) {
                    // Set while holding the lock, so targetValue and isAnimationRunning report the
                    // destination for the whole run; the restart key pairs the anchors with
                    // targetValue, so a dragTarget changed by updateAnchors restarts the block
                    // towards it.
                    dragTarget = targetValue
                    runSafely({}) {
                        AnchoredRestartable.restartable({ anchors to this@SwipeableAnchorState.targetValue }) { (latestAnchors, latestTarget) ->
                            block(dragScope, latestAnchors, latestTarget)
                        }
                    }
                }
            } finally {
                // Cleared before settling, so targetValue falls back to the offset-based rule;
                // this runs on cancellation too.
                dragTarget = null
                settleAtRestingAnchor()
            }
        } else {
            currentValue = targetValue
        }
    }

    // Within half a pixel of an anchor counts as resting on it.
    private fun settleAtRestingAnchor() {
        val offset = offsetState.floatValue
        val closest = anchors.findAnchor(offset)
        // Example: offset 299.6 next to an anchor at 300 settles on that anchor, while 299.4
        // leaves currentValue unchanged; confirmValueChange can also veto the settle.
        if (closest != null && abs(offset - anchors.positionOf(closest)) <= 0.5f && confirmValueChange(closest)) {
            currentValue = closest
        }
    }
}

/**
 * Anchors filled in by [builder] (for example [AnchorsBuilder]), kept in the order it adds them.
 */
fun <T> DraggableAnchors(builder: (LinkedRegistry<T>) -> Unit): AnchorSet<T> {
    // The builder fills a fresh registry, whose entries are then cast to a value-to-position map
    // for MapDraggableAnchors.
    val registry = LinkedRegistry<T>()
    builder(registry)
    @Suppress("UNCHECKED_CAST")
    return MapDraggableAnchors(registry.entries as Map<T, Float>)
}
