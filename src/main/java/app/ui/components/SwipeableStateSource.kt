/*
 * Keeps a second swipe-state model, keyed by anchor offset rather than by value. The anchors
 * setter places the offset the first time anchors arrive. animateTo waits through valueFlow until
 * anchors exist, then lets SwipeableStateCollector animate through animateInternalToOffset and
 * settle currentValue. targetValue derives the destination from pendingOffset or from AnchorMath's
 * threshold rules. AnchorMath holds the offset arithmetic and ContextHolder a shared tween, and
 * every mutable part is snapshot state, so readers recompose as the swipe moves.
 */
package app.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

/**
 * State of a swipe between anchors given as offset-to-value pairs (the app's copy of Compose's
 * SwipeableState, written from its users: the drawer state [AnchoredDraggableState],
 * [SwipeableStateCollector] and [SwipeableStateSync]).
 */
@Stable
class SwipeableStateSource<T>(
    initialValue: T,
    val animationSpec: AnimationSpec<Float>,
    val confirmStateChange: (T) -> Boolean,
) {
    /** Holds [currentValue], the value of the anchor the swipe last settled on. */
    @JvmField
    val currentValueState: MutableState<T> = mutableStateOf(initialValue)

    /**
     * Assigned by SwipeableStateCollector when an animation ends; assigning it does not move the
     * offset.
     */
    var currentValue: T by currentValueState

    /**
     * True from the start of animateInternalToOffset until it ends, including on cancellation,
     * because the finally block resets it.
     */
    var isAnimationRunning: Boolean by mutableStateOf(false)
        private set

    /** The offset in pixels. */
    @JvmField
    val offsetState: MutableFloatState = mutableFloatStateOf(0f)

    /** The offset an animation is heading to, null when none runs. */
    @JvmField
    val pendingOffset: MutableState<Float?> = mutableStateOf(null)

    private val anchorsState = mutableStateOf(emptyMap<Float, T>())

    /**
     * Anchor offsets with their values. The first non-empty anchors place the offset at the anchor
     * of [currentValue].
     */
    var anchors: Map<Float, T>
        get() = anchorsState.value
        set(newAnchors) {
            // Only an assignment onto empty anchors moves the offset; later assignments leave it
            // where it is. That first assignment requires currentValue to have an anchor in the
            // new map.
            if (anchorsState.value.isEmpty()) {
                val initialOffset = AnchorMath.findClosestAnchor(currentValue, newAnchors)
                requireNotNull(initialOffset) { "The initial value must have an associated anchor." }
                offsetState.floatValue = initialOffset
            }
            anchorsState.value = newAnchors
        }

    /** Emits the anchors once they are known (not empty), then completes. */
    @JvmField
    val valueFlow: Flow<Map<Float, T>> = snapshotFlow { anchors }.filter { it.isNotEmpty() }.take(1)

    /** Given two anchor offsets, the offset past which a swipe from the first goes to the second. */
    @JvmField
    val thresholdFunction: MutableState<(Float, Float) -> Float> = mutableStateOf({ _, _ -> 0f })

    /**
     * Serializes animations: a new mutate cancels the running one and waits for it, so its finally
     * clears pendingOffset and isAnimationRunning before the next one starts.
     */
    private val animationMutex = MutatorMutex()

    /** The value the swipe heads for: the animation's, else the anchor past the thresholds. */
    val targetValue: T
        get() {
            // With no animation running, the target comes from the thresholds, starting at
            // currentValue's anchor (or at the offset itself when it has none), with velocity 0
            // against an infinite velocity threshold, so only the position decides. Example:
            // anchors at 0 and 300, current at 0, offset 200 and a threshold function giving 150
            // yield the value at 300.
            val target = pendingOffset.value ?: AnchorMath.computeTargetOffset(
                offsetState.floatValue,
                AnchorMath.findClosestAnchor(currentValue, anchors) ?: offsetState.floatValue,
                anchors.keys,
                thresholdFunction.value,
                0f,
                Float.POSITIVE_INFINITY
            )
            // An offset that is not an anchor key, as when the anchors are empty, falls back to
            // currentValue.
            return anchors[target] ?: currentValue
        }

    /** Animates to the anchor of [targetValue] once the anchors are known. */
    suspend fun animateTo(targetValue: T, anim: AnimationSpec<Float> = animationSpec) {
        // Suspends until the anchors are non-empty; each call collects valueFlow anew, and take(1)
        // makes the collector run at most once per call.
        valueFlow.collect(SwipeableStateCollector(targetValue, this, anim))
    }

    internal suspend fun animateInternalToOffset(target: Float, spec: AnimationSpec<Float>) {
        // A new animation cancels the one running.
        animationMutex.mutate {
            // Set before the animation starts, so targetValue reports the destination from the
            // first frame.
            pendingOffset.value = target
            isAnimationRunning = true
            try {
                // Starts from the current offset, so an animation that replaces a cancelled one
                // continues from where the old one stopped.
                animate(offsetState.floatValue, target, animationSpec = spec) { value, _ ->
                    offsetState.floatValue = value
                }
            } finally {
                pendingOffset.value = null
                isAnimationRunning = false
            }
        }
    }
}

/**
 * Receives the anchors for an animation to [targetValue]: animates [state] to its anchor, then sets
 * the current value to the anchor the offset ended at (within half a pixel), even when cancelled.
 */
class SwipeableStateCollector<T>(
    private val targetValue: T,
    private val state: SwipeableStateSource<T>,
    private val animationSpec: AnimationSpec<Float>,
) : FlowCollector<Map<Float, T>> {
    override suspend fun emit(value: Map<Float, T>) {
        try {
            // value is the anchor map that valueFlow emitted, the same map the end offset is
            // matched against below.
            val targetOffset = AnchorMath.findClosestAnchor(targetValue, value)
            requireNotNull(targetOffset) { "The target value must have an associated anchor." }
            state.animateInternalToOffset(targetOffset, animationSpec)
        } finally {
            // Runs on cancellation too: the value becomes the anchor within 0.5 px of where the
            // offset stopped (for example 299.7 next to 300), else currentValue is kept.
            val endOffset = state.offsetState.floatValue
            val endValue = value
                .filterKeys { anchorOffset -> abs(anchorOffset - endOffset) < 0.5f }
                .values.firstOrNull() ?: state.currentValue
            state.currentValue = endValue
        }
    }
}

/** Anchor arithmetic of [SwipeableStateSource]. */
object AnchorMath {
    /** The offset of the anchor holding [value], or null when no anchor holds it. */
    @JvmStatic
    fun <T> findClosestAnchor(value: T, anchors: Map<Float, T>): Float? =
        anchors.entries.firstOrNull { it.value == value }?.key

    /**
     * The anchor offset a swipe at [offset] settles on, coming from [lastValue]: between two
     * anchors it goes on past the threshold or above [velocityThreshold], else it returns.
     */
    @JvmStatic
    fun computeTargetOffset(
        offset: Float,
        lastValue: Float,
        anchors: Set<Float>,
        thresholds: (Float, Float) -> Float,
        velocity: Float,
        velocityThreshold: Float
    ): Float {
        // bounds holds zero, one or two anchors bracketing the offset.
        val bounds = findBounds(offset, anchors)
        return when (bounds.size) {
            // With no anchors the swipe stays at lastValue; a single bound means the offset is on
            // or outside an end anchor, and that anchor is the answer.
            0 -> lastValue
            1 -> bounds[0]
            else -> {
                val lower = bounds[0]
                val upper = bounds[1]
                // lastValue <= offset means the swipe moved towards larger offsets. Example: lower
                // 0, upper 300, lastValue 0, offset 100 and thresholds(0, 300) = 150: 100 < 150,
                // so it returns 0.
                if (lastValue <= offset) {
                    // Swiping towards larger offsets.
                    if (velocity >= velocityThreshold) {
                        upper
                    } else {
                        val threshold = thresholds(lower, upper)
                        if (offset < threshold) lower else upper
                    }
                } else {
                    // Swiping towards smaller offsets.
                    if (velocity <= -velocityThreshold) {
                        lower
                    } else {
                        // thresholds is called as (from, to) in the swipe's direction, here upper
                        // then lower.
                        val threshold = thresholds(upper, lower)
                        if (offset > threshold) upper else lower
                    }
                }
            }
        }
    }

    // The anchors just below and above the offset, allowing a little rounding error.
    private fun findBounds(offset: Float, anchors: Set<Float>): List<Float> {
        // Example: anchors {0, 300} and offset 300.0005 give a = 300 and b = 300, a single bound,
        // so float rounding does not produce a pair; offset 150 gives [0, 300].
        val a = anchors.filter { it <= offset + 0.001 }.maxOrNull()
        val b = anchors.filter { it >= offset - 0.001 }.minOrNull()
        return when {
            // Outside the anchor range, only the nearest end anchor is returned.
            a == null -> listOfNotNull(b)
            b == null -> listOf(a)
            a == b -> listOf(a)
            else -> listOf(a, b)
        }
    }
}

/** Animation shared by the drawer state [AnchoredDraggableState]. */
object ContextHolder {
    /** The drawer opens and closes in a 256 ms tween. */
    @JvmField
    val animationSpec = TweenSpec<Float>(durationMillis = 256)
}
