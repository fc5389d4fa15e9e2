/*
 * Holds every argument of a DrawerScaffold call so the call can be replayed as a (Composer, Int)
 * function. Elevation is kept as a plain Float and the two colors as packed Long values. invoke
 * turns them back into Dp and Color before calling DrawerScaffold again.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Restart lambda that calls DrawerScaffold again with the captured arguments.
 */
class DrawerScaffoldLambda(
    val sheetState: BottomSheetState,
    val gesturesEnabled: Boolean,
    val calculateAnchors: (IntSize) -> AnchorSet<BottomSheetValue>,
    val shape: Shape,
    val elevation: Float,
    val backgroundColor: Long,
    val contentColor: Long,
    val modifier: Modifier,
    val content: @Composable ColumnScope.() -> Unit,
    val flags: Int,
    val extraFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls DrawerScaffold again with the captured arguments. DrawerScaffold works out its change
     * flags itself, so the captured flags are not passed on.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // elevation.dp rebuilds the Dp from its float, and Color(value.toULong()) rebuilds each
        // color from the Long it was stored as. The sheet state, anchors, shape, modifier and
        // content lambda go through as captured.
        invokeComposable(composer) { DrawerScaffold(
            sheetState,
            gesturesEnabled,
            calculateAnchors,
            shape,
            elevation.dp,
            Color(backgroundColor.toULong()),
            Color(contentColor.toULong()),
            modifier,
            content
        ) }
    }
}
