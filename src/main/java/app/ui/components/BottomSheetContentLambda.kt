/*
 * Lays out the sheet body as one Box. The insets pad both the handle and the content, and the
 * handle is only an overlay at the top centre.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The sheet body [BottomSheetContent] draws: [content] inside [insets], under a drag handle in
 * [color] when [showDragHandle] is set. Nothing in the tree tells what [skipHiddenState] and
 * [confirmValueChange] switch, so they are taken and not used.
 */
@Composable
internal fun BottomSheetContentLambda(
    showDragHandle: Boolean,
    insets: PaddingValues,
    skipHiddenState: Boolean,
    confirmValueChange: Boolean,
    color: Color,
    content: @Composable BoxScope.() -> Unit
) {
    Box(Modifier.padding(insets)) {
        if (showDragHandle) {
            // A 32 by 4 dp bar. The 2 dp corner radius is half its height, so its ends are fully
            // round.
            Box(
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
                    .size(width = 32.dp, height = 4.dp)
                    .background(color, RoundedCornerShape(2.dp))
            )
        }
        // Drawn after the handle, so content sits above it where they overlap. The content gets no
        // top offset for the handle.
        content()
    }
}
