/*
 * Draws a full-width bottom sheet through DrawerScaffold, shifted down by offsetTop dp, with the
 * given shape, elevation and colors. The enabled flag turns on drag gestures. It also routes the
 * content's nested scrolling through a connection built from the sheet's anchor state.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

class DraggableBoxContent(
    private val enabled: Boolean,
    private val state: BottomSheetState,
    private val offsetTop: Float,
    private val threshold: Float,
    private val shape: Shape,
    private val elevation: Float,
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    operator fun invoke(height: Int) {
        // Starts as the empty Modifier, so a disabled sheet gets no nested-scroll handling but the
        // same fillMaxWidth and offset chain.
        var nestedScrollModifier: Modifier = Modifier
        if (enabled) {
            // Keyed on anchorState so the connection is rebuilt only when the sheet's draggable
            // state changes.
            val connection = remember(state.anchorState) {
                BottomSheetNestedScrollConnection(state.anchorState)
            }
            nestedScrollModifier = nestedScrollModifier.nestedScroll(connection)
        }
        // SizeToAnchors is remembered per height and threshold, so a new anchor calculator is made
        // only when either changes.
        DrawerScaffold(
            sheetState = state,
            gesturesEnabled = enabled,
            calculateAnchors = remember(height, threshold) { SizeToAnchors(threshold, height) },
            shape = shape,
            elevation = elevation.dp,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            modifier = nestedScrollModifier
                .fillMaxWidth()
                .offset(y = offsetTop.dp),
            content = content
        )
    }
}
