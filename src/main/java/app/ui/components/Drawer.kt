/*
 * Builds a bottom drawer from three layers. DrawerSheet passes density and the peek height into
 * DrawerFrame, which subcomposes a full-size header layer and places the sheet over it at the
 * offset held by the BottomSheetState. DrawerScaffold draws the sheet surface, sends vertical
 * drags into the state's anchorState, and recomputes the Collapsed and Expanded anchors whenever
 * the sheet's measured size changes. rememberDrawerState creates that state and saves only its
 * current value, so offsets are rebuilt from fresh anchors after recreation.
 */
package app.ui.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material.BottomSheetScaffoldDefaults
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

public val CollapsedSize: Float = 56f
public val ExpandedSize: Float = 125f

@Composable
public fun DrawerSheet(
    content: @Composable ColumnScope.() -> Unit,
    sheetState: BottomSheetState = rememberDrawerState(BottomSheetValue.Collapsed),
    gesturesEnabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.large,
    elevation: Dp = 0.dp,
    backgroundColor: Color = Color.Transparent,
    contentColor: Color = contentColorFor(backgroundColor),
    peekHeight: Dp = BottomSheetScaffoldDefaults.SheetPeekHeight,
    header: @Composable (PaddingValues) -> Unit
) {
    val localDensity = LocalDensity.current
    // The sheet state needs the current density to convert its thresholds.
    SideEffect {
        // SideEffect runs after every successful composition, so a density change reaches the
        // state before the next drag.
        sheetState.density = localDensity
    }
    // The peek height sets the Collapsed anchor and also sizes the minimum sheet height and the
    // content's bottom padding.
    val peekHeightPx = with(LocalDensity.current) { peekHeight.toPx() }
    // Anchors are y offsets from the top of the layout. With a 2000px layout, a 147px peek and an
    // 800px sheet, Collapsed sits at 1853 and leaves 147px visible, while Expanded sits at 1200
    // and shows the whole sheet. Because of requiredHeightIn, the sheet is never shorter than the
    // peek, so Expanded is never below Collapsed.
    DrawerFrame(
        header = header,
        body = { layoutHeight ->
            DrawerScaffold(
                sheetState = sheetState,
                gesturesEnabled = gesturesEnabled,
                calculateAnchors = { sheetSize ->
                    MapDraggableAnchors(mapOf(
                        BottomSheetValue.Collapsed to layoutHeight - peekHeightPx,
                        BottomSheetValue.Expanded to (layoutHeight - sheetSize.height).toFloat()
                    ))
                },
                shape = shape,
                elevation = elevation,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                modifier = Modifier.requiredHeightIn(min = peekHeight),
                content = content
            )
        },
        peekHeight = peekHeight,
        sheetOffset = { sheetState.anchorState.requireOffset() }
    )
}

@Composable
public fun DrawerScaffold(
    sheetState: BottomSheetState,
    gesturesEnabled: Boolean,
    calculateAnchors: (IntSize) -> AnchorSet<BottomSheetValue>,
    shape: Shape,
    elevation: Dp,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // This scope is tied to the composition, so an expand or collapse started from an
    // accessibility action is cancelled when the sheet leaves the composition.
    val scope = rememberCoroutineScope()
    // Anchors come from the sheet's own measured size, so the Expanded anchor follows the content
    // height and moves whenever the content grows or shrinks.
    Surface(
        modifier = modifier
            .anchoredDraggable(
                state = sheetState.anchorState,
                orientation = Orientation.Vertical,
                enabled = gesturesEnabled
            )
            .onSizeChanged { size ->
                sheetState.anchorState.updateAnchors(calculateAnchors(size))
            }
            .semantics {
                // Only the action that leads to the other state is exposed. It reports success at
                // once while the animation runs in the launched coroutine.
                if (sheetState.isCollapsed) {
                    expand {
                        scope.launch { sheetState.expand() }
                        true
                    }
                } else {
                    collapse {
                        scope.launch { sheetState.collapse() }
                        true
                    }
                }
            },
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // The content is laid out in a Column, so ColumnScope modifiers work inside the sheet.
        Column(content = content)
    }
}

@Composable
public fun DrawerFrame(
    header: @Composable (PaddingValues) -> Unit,
    body: @Composable (Int) -> Unit,
    peekHeight: Dp,
    sheetOffset: () -> Float
) {
    // The content fills the layout; the sheet is placed on top of it at the offset reported by sheetOffset.
    SubcomposeLayout { constraints ->
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight
        // Loose constraints let the sheet take its content height instead of being stretched to
        // the full layout, and the Expanded anchor depends on that height.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val sheetPlaceables = subcompose("sheet") { body(layoutHeight) }
            .map { it.measure(looseConstraints) }
        val sheetOffsetY = sheetOffset().roundToInt()
        // Bottom padding of the peek height keeps the content above the strip of sheet that stays
        // visible when collapsed.
        val contentPlaceables = subcompose("content") { header(PaddingValues(bottom = peekHeight)) }
            .map { it.measure(looseConstraints) }
        layout(layoutWidth, layoutHeight) {
            // The content is placed first so that the sheet, placed after it, draws on top.
            contentPlaceables.forEach { it.placeRelative(0, 0) }
            sheetPlaceables.forEach { it.placeRelative(0, sheetOffsetY) }
        }
    }
}

@Composable
public fun rememberDrawerState(initial: BottomSheetValue): BottomSheetState {
    // This value is also the key of rememberSaveable, so a different value would drop the saved
    // state and build a new one.
    val animationSpec = FloatValueHolder.DEFAULT_OFFSET
    // Accepts every target value, so no state change is ever refused.
    val confirmValueChange: (BottomSheetValue) -> Boolean = { true }
    val density = LocalDensity.current
    // Only currentValue is saved. On restore, the state is rebuilt with the density of the
    // restoring composition, and the initial argument is ignored.
    return rememberSaveable(
        animationSpec,
        saver = Saver<BottomSheetState, BottomSheetValue>(
            save = { it.anchorState.currentValue },
            restore = { BottomSheetState(it, density, animationSpec, confirmValueChange) }
        )
    ) {
        BottomSheetState(initial, density, animationSpec, confirmValueChange)
    }
}
