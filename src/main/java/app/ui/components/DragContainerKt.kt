/*
 * Lays out one reorderable row in a Column and draws it above its neighbours with a vertical shift
 * while it is being dragged or was the previously dragged row.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex

@Composable
fun DragContainerKt(
    state: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable (ColumnScope.(Boolean) -> Unit)
) {
    val dragging = index == state.startIndex
    var draggingModifier: Modifier = Modifier
    if (dragging) {
        draggingModifier = Modifier.zIndex(1f).graphicsLayer {
            translationY = state.currentScrollOffset
        }
    } else if (index == state.previousIndex.value) {
        // The previously dragged row takes its shift from animatedOffset instead and stays on top
        // while that value changes.
        draggingModifier = Modifier.zIndex(1f).graphicsLayer {
            translationY = state.animatedOffset.value
        }
    }
    Column(modifier = modifier.then(draggingModifier)) {
        content(dragging)
    }
}
