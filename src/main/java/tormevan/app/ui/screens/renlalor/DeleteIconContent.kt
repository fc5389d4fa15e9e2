/*
 * Draws a clickable delete icon badge in the given tint, and calls onDeleteClick when it is
 * tapped.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.IconBadge

@Composable
fun DeleteIconContent(onDeleteClick: () -> Unit, color: Color) {
    IconBadge(
        onClick = onDeleteClick,
        iconRes = moin.app.R.drawable.delete,
        tint = color
    )
}
