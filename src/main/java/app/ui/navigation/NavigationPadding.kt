package app.ui.navigation

import androidx.compose.ui.unit.dp

/** The space the sheets leave under their bottom button, above the navigation bar. */
object NavigationPadding {
    val Bottom = 24.dp
}
