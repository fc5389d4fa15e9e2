@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.components

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.currentComposer
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

// ========== Dimensions ==========

/** Track width */
private val TrackWidth = 44.dp

/** Track height, drawn as the stroke width of the track line */
private val TrackHeight = 26.dp

/** Thumb diameter */
private val ThumbDiameter = 22.dp

/** Ripple radius of the thumb */
private val FocusRingSize = 24.dp

/** Padding around the switch */
private val TrackBorderWidth = 2.dp

// Size of the switch layout: track width x thumb diameter
private val TrackWidthAlias = TrackWidth
private val ThumbDiameterAlias = ThumbDiameter
/**
 * Thumb travel is the track width minus the thumb diameter: 44dp - 22dp = 22dp. The checked anchor
 * sits this far from the start.
 */
private val ThumbOffset = TrackWidthAlias - ThumbDiameterAlias   // thumb movement range

/** Animation spec for thumb position (100 ms tween) */
private val ThumbPositionSpec = TweenSpec<Float>(durationMillis = 100)

// ========== Thumb elevations ==========
private val UncheckedStrokeWidth = 1.dp
/**
 * Thumb elevation while any press or drag is active; 1dp otherwise. It feeds the elevation overlay
 * below, not a shadow.
 */
private val CheckedStrokeWidth = 6.dp

// ========== Main Switch Composable ==========

/**
 * Switch composable.
 *
 * @param checked Whether the switch is checked
 * @param onCheckedChange Callback when checked state changes (null if not interactive)
 * @param modifier Modifier for the switch layout
 * @param enabled Whether the switch is enabled
 * @param interactionSource Interaction source for tracking interactions
 * @param colors Color configuration for the switch
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ColorProvider = switchColors()
) {
    // Checked anchor in pixels; at density 2.0 the 22dp thumb travel becomes 44f, so the anchors
    // are 0f and 44f.
    val checkedAnchor = LocalDensity.current.run { ThumbOffset.toPx() }
    // Lets the swipe-settled report below run even when the switch is read-only; nothing is
    // reported then.
    val onCheckedChangeEventWrapper = onCheckedChange ?: {}
    // The confirm lambda always returns true, so every swipe target is accepted; the settled value
    // starts at the current checked value.
    val swipeableState = remember { SwipeableState(checked, ThumbPositionSpec, { true }) }
    // Toggled only to restart the LaunchedEffect below when a swipe was reported, so the thumb
    // snaps back if the caller keeps checked unchanged.
    val swipeReported = remember { mutableStateOf(false) }

    // Animate the thumb when the checked value differs from the settled state
    LaunchedEffect(checked, swipeReported.value) {
        // Skips animating when a swipe already settled on the requested value, so no redundant
        // animation starts.
        if (checked != swipeableState.currentValue) {
            swipeableState.animateTo(checked)
        }
    }

    // Report a swipe that settled on the other state
    DisposableEffect(swipeableState.currentValue) {
        // A mismatch here means a swipe, not the caller, moved the thumb; report it once and flip
        // the restart key so the effect above re-syncs to whatever checked becomes.
        if (checked != swipeableState.currentValue) {
            onCheckedChangeEventWrapper(swipeableState.currentValue)
            swipeReported.value = !swipeReported.value
        }
        onDispose {}
    }

    val layoutDirection = LocalLayoutDirection.current
    // In RTL the drag direction is reversed so that dragging toward the visual end still moves
    // toward the checked anchor.
    val isRtl = layoutDirection == LayoutDirection.Rtl

    // Tap toggling is added only with a callback; indication is null here because the ripple is
    // drawn on the thumb instead.
    val resolvedModifier = if (onCheckedChange != null) {
        Modifier.toggleable(
            value = checked,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Switch,
            onValueChange = onCheckedChange
        )
    } else Modifier

    // The same interaction source feeds tap, swipe and thumb ripple, so presses and drags all
    // raise the thumb elevation.
    Box(
        modifier
            .then(resolvedModifier)
            .swipeable(
                state = swipeableState,
                anchors = mapOf(0f to false, checkedAnchor to true),
                orientation = Orientation.Horizontal,
                thresholds = { _, _ -> androidx.compose.material.FractionalThreshold(0.5f) },
                enabled = enabled && onCheckedChange != null,
                reverseDirection = isRtl,
                interactionSource = interactionSource
            )
            .wrapContentSize(Alignment.Center)
            .padding(TrackBorderWidth)
            .requiredSize(TrackWidthAlias, ThumbDiameterAlias)
    ) {
        SwitchImpl(
            checked = checked,
            enabled = enabled,
            colors = colors,
            thumbOffsetProvider = swipeableState.offset,
            interactionSource = interactionSource
        )
    }
}

// ========== Internal Implementation ==========

/**
 * Draws the track and the thumb of the switch.
 *
 * @param checked Whether the switch is checked
 * @param enabled Whether the switch is enabled
 * @param colors Color configuration
 * @param thumbOffsetProvider Thumb offset from start in pixels
 * @param interactionSource Flow of interactions for elevation tracking
 */
@Composable
private fun BoxScope.SwitchImpl(
    checked: Boolean,
    enabled: Boolean,
    colors: ColorProvider,
    thumbOffsetProvider: State<Float>,
    interactionSource: InteractionSource
) {
    // Track interactions for elevation (press animation)
    val interactions = remember { mutableStateListOf<Interaction>() }

    // Collect interaction events from the source flow
    LaunchedEffect(interactionSource) {
        // Runs for the life of the source; a new source restarts collection with the existing
        // list.
        interactionSource.interactions.collect(InteractionCollector(interactions))
    }

    // Determine if the thumb is currently pressed (elevated)
    val elevation = if (interactions.isNotEmpty()) CheckedStrokeWidth else UncheckedStrokeWidth

    // Resolve colors based on enabled and checked state
    val trackColor = colors.enabledColor(enabled, checked, currentComposer)

    // Track: a round-capped line across the track width
    Canvas(Modifier.align(Alignment.Center).fillMaxSize()) {
        val color = trackColor.value
        val trackWidth = TrackWidth.toPx()
        val strokeWidth = TrackHeight.toPx()
        // The round caps extend half the stroke past each end, so the line is inset by that much;
        // with a 26dp stroke, the 13dp inset keeps the caps inside the 44dp width.
        val strokeRadius = strokeWidth / 2
        drawLine(
            color,
            Offset(strokeRadius, center.y),
            Offset(trackWidth - strokeRadius, center.y),
            strokeWidth,
            StrokeCap.Round
        )
    }

    val thumbColor = colors.disabledColor(enabled, checked, currentComposer)
    val elevationOverlay = LocalElevationOverlay.current
    val absoluteElevation = LocalAbsoluteElevation.current + elevation
    // The overlay tint applies only when the thumb uses the surface color, so custom thumb colors
    // are left as given.
    val resolvedThumbColor = if (thumbColor.value == MaterialTheme.colors.surface && elevationOverlay != null) {
        elevationOverlay.apply(thumbColor.value, absoluteElevation)
    } else {
        thumbColor.value
    }

    // Thumb
    Spacer(
        Modifier
            .padding(start = 2.dp)
            .align(Alignment.CenterStart)
            .offset { IntOffset((thumbOffsetProvider.value * 0.8).roundToInt(), 0) }
            .indication(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false, radius = FocusRingSize)
            )
            .requiredSize(ThumbDiameter)
            .background(resolvedThumbColor, CircleShape)
    )
}

// ========== Interaction Collector ==========

/**
 * Collects interactions from the interaction source for Switch elevation.
 */
private class InteractionCollector(
    val interactions: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Releases and cancels remove the start event they carry, so the list is empty exactly
        // when no press or drag is in progress; other interaction types are ignored.
        when (value) {
            is PressInteraction.Press -> interactions.add(value)
            is PressInteraction.Release -> interactions.remove(value.press)
            is PressInteraction.Cancel -> interactions.remove(value.press)
            is DragInteraction.Start -> interactions.add(value)
            is DragInteraction.Stop -> interactions.remove(value.start)
            is DragInteraction.Cancel -> interactions.remove(value.start)
        }
    }
}
