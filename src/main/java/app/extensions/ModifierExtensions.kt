/*
 * Compose modifier helpers: three click wrappers that differ only in which clickable options the
 * caller may set, two raw pointer-input handlers, and a shadow drawn behind content. The click
 * wrappers run inside composed so that a MutableInteractionSource can be remembered per call site
 * when none is passed. disableSplitMotionEvents keeps its tracking state inside its handler across
 * events, and dropShadow hands its drawing to ShadowDrawLambda with fixed offsets and colour.
 */
package app.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role

fun Modifier.pointerInputModifier(
    interactionSource: MutableInteractionSource? = null,
    indication: Indication,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit,
) = composed {
    // A caller-supplied source is used as is; otherwise one is remembered so press state survives
    // recomposition.
    clickable(
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        indication = indication,
        enabled = enabled,
        onClickLabel = null,
        role = role,
        onClick = onClick,
    )
}

fun Modifier.pointerEventModifier(
    interactionSource: MutableInteractionSource? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = composed {
    // Same as above but with no indication or role, so clicks give no visual feedback.
    clickable(
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = null,
        role = null,
        onClick = onClick,
    )
}

fun Modifier.pointerModifier(onClick: () -> Unit) = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = true,
        onClickLabel = null,
        role = null,
        onClick = onClick,
    )
}

/**
 * Keyed on Unit, so the handler is not restarted when the modifier recomposes; it waits for one
 * event in the Main pass.
 */
fun Modifier.consumeAllPointerEvents(): Modifier = pointerInput(Unit) {
    awaitPointerEventScope {
        awaitPointerEvent(PointerEventPass.Main)
    }
}

// Tracks the first pressed pointer and consumes changes of any other pointer while it stays down.
fun Modifier.disableSplitMotionEvents(): Modifier = pointerInput(Unit) {
    // -1L means no pointer is tracked. Example: finger 0 goes down and is tracked, finger 1's
    // changes are consumed, finger 0 lifts and resets this to -1L, then finger 1's next pressed
    // change makes it the tracked one.
    var trackedPointerId = -1L
    awaitPointerEventScope {
        while (true) {
            // The Initial pass reaches this handler before descendants, so they see the other
            // pointers' changes already consumed.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            for (change in event.changes) {
                val pointerId = change.id.value
                if (change.pressed && trackedPointerId == -1L) {
                    trackedPointerId = pointerId
                } else if (!change.pressed && trackedPointerId == pointerId) {
                    trackedPointerId = -1L
                } else if (pointerId != trackedPointerId && trackedPointerId != -1L) {
                    change.consume()
                }
            }
        }
    }
}

fun dropShadow(
    radius: Float
): Modifier {
    return Modifier.drawBehind(
        ShadowDrawLambda(radius = radius, offsetX = 0.0f, offsetY = 0.0f, alpha = 0.15f, color = Color.Black)
    )
}
