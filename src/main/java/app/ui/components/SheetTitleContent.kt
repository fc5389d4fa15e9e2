/*
 * Lays out the shared bottom-sheet header: a full-width column padded clear of the navigation bar,
 * whose first row holds the bold title and a close button, and whose remaining children come from
 * the caller's content lambda in the same column scope.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import moin.app.R

/**
 * A bottom sheet's body under a title row: the [title] (none when null) and a close button that
 * calls [onClose], then [content] (the add-on info, map filter and taxi calendar sheets use it).
 */
@Composable
fun BottomSheetTitle(
    title: String?,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // navigationBarsPadding keeps the sheet's lowest content above the system navigation bar
    // instead of under it.
    Column(Modifier.fillMaxWidth().navigationBarsPadding()) {
        Row(
            Modifier.fillMaxWidth().padding(start = 24.dp, top = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the button leaves, so a long title wraps
            // instead of pushing the close button off the row; a null title still yields a Text
            // that keeps the button at the end.
            Text(
                text = title ?: "",
                modifier = Modifier.weight(1f),
                color = ColorPalette.paletteColor05,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            IconButton(onClick = onClose) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = "close")
            }
        }
        // content runs in this Column's ColumnScope, so callers can apply weight and alignment
        // against the sheet's column.
        content()
    }
}
