/*
 * Lays out a sheet body through BottomSheetTitle, passing the title and dismiss callback on. Its
 * slot is filled with an optional colored band followed by the content.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A sheet's body with a title row (title, close button calling [onDismissRequest]); when
 * [headerColor] is given, the [workHours] band under it is drawn on that colour; then [content]
 * (the zone info sheet uses it).
 */
@Composable
fun clickableListItem(
    text: String,
    headerColor: Color?,
    onDismissRequest: () -> Unit,
    workHours: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    BottomSheetTitle(title = text, onClose = onDismissRequest) {
        // With a null headerColor the band is left out entirely and workHours is never composed.
        if (headerColor != null) {
            Column(Modifier.fillMaxWidth().background(headerColor)) {
                workHours()
            }
        }
        content()
    }
}
