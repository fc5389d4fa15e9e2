/*
 * Builds the app's start-edge modal drawer on top of AnchoredDraggableState.
 * rememberSideDrawerState creates or restores the state. SideDrawer measures the screen, keeps the
 * anchors of the state's anchorState in step with the drawer width, and draws a scrim and the
 * sliding panel from the current offset. open animates that anchorState to Open. The anchors are
 * written in a SideEffect after composition, so open can reach the Open anchor only after
 * SideDrawer has composed once.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.DrawerValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Remembers the side menu's drawer state across recreation: it starts Closed and saves only its
 * settled value ([StateSelectorLambda]); a restored state starts at that value ([StateMapper]).
 */
@Composable
fun rememberSideDrawerState(confirmValueChange: (DrawerValue) -> Boolean = { true }): AnchoredDraggableState =
    rememberSaveable(saver = Saver(StateSelectorLambda(), StateMapper(confirmValueChange))) {
        // Runs only on first composition; after that rememberSaveable returns the remembered or
        // restored instance, which gets the same confirmValueChange through StateMapper.
        ClosedStateFactory(confirmValueChange).invoke()
    }

/** Slides the drawer open once its anchors are known. */
suspend fun AnchoredDraggableState.open() = anchorState.animateTo(DrawerValue.Open)

/**
 * A modal drawer from the start edge over [content]: [drawerContent] (composed only while
 * [visible]) slides between the Closed anchor (its width off screen) and Open (0) as
 * [drawerState] moves, over a [scrimColor] scrim that closes the drawer when tapped.
 */
@Composable
fun SideDrawer(
    drawerContent: @Composable () -> Unit,
    drawerState: AnchoredDraggableState,
    scrimColor: Color,
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    BoxWithConstraints(Modifier.fillMaxSize()) {
        content()
        // The drawer always leaves a 56 dp strip of the content visible; for example, on a 400 dp
        // wide screen the panel is 344 dp wide.
        val width = maxWidth - 56.dp
        val widthPx = with(LocalDensity.current) { width.toPx() }
        val state = drawerState.anchorState
        SideEffect {
            // Anchors are replaced only when they are missing or the width changed, which is
            // detected through the Closed anchor at -widthPx, so recomposition does not keep
            // writing an equal map.
            if (state.anchors.isEmpty() || state.anchors.keys.min() != -widthPx) {
                state.anchors = mapOf(-widthPx to DrawerValue.Closed, 0f to DrawerValue.Open)
            }
        }
        if (visible) {
            // Reading the offset in composition subscribes this scope to every drag frame, so the
            // scrim alpha and the panel position follow the drawer as it moves.
            val offset = state.offsetState.floatValue
            // 0 when closed, 1 when open.
            val fraction = if (widthPx > 0f) ((offset + widthPx) / widthPx).coerceIn(0f, 1f) else 0f
            Box(
                Modifier
                    .fillMaxSize()
                    .background(scrimColor.copy(alpha = scrimColor.alpha * fraction))
                    .clickable(remember { MutableInteractionSource() }, null) {
                        CloseIfClosedAction(scope, drawerState).invoke()
                    }
            )
            // The panel is laid out at full drawer width and shifted only at placement; at offset
            // -widthPx it sits exactly off the start edge.
            Box(
                Modifier
                    .offset { IntOffset(offset.roundToInt(), 0) }
                    .width(width)
                    .fillMaxHeight()
            ) {
                drawerContent()
            }
        }
    }
}
