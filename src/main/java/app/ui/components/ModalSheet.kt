/*
 * Frames a sheet as a column: a fixed-height header row with a close badge and a centered one-line
 * title, then the caller's content in the same ColumnScope.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import moin.app.R

/**
 * A bottom sheet's frame: a header with the sheet's [title] and a close badge (which calls
 * [onDismiss]), then the sheet's [content].
 */
@Composable
fun ModalSheet(onDismiss: () -> Unit, title: String, content: @Composable ColumnScope.() -> Unit) {
    // navigationBarsPadding keeps the whole sheet, content included, clear of the system
    // navigation bar.
    Column(Modifier.fillMaxWidth().navigationBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp).height(HeaderHeight.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconBadge(onClick = onDismiss, iconRes = R.drawable.ic_close, tint = ColorPalette.paletteColor05)
            // weight(1f) gives the title the width left after the badge. The 40 dp end padding
            // narrows the area it centers in, and maxLines of 1 keeps long titles from growing the
            // fixed-height row.
            Text(
                text = title,
                modifier = Modifier.weight(1f).padding(end = 40.dp),
                color = ColorPalette.paletteColor05,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        // Called inside the outer Column, so the content's items follow the header under its
        // ColumnScope receiver.
        content()
    }
}
