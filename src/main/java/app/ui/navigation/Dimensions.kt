package app.ui.navigation

import androidx.compose.ui.unit.dp

/** Spacing shared by the bottom sheets: the gap under a sheet's last button. */
object Dimensions {
    val bottomPadding = 24.dp
}
