package app.ui.common

import androidx.compose.runtime.Composable

/** Renders a [DriverInfoCard] again with the stored arguments. */
class DriverInfoRenderer(
    private val iconRes: Int,
    private val title: String,
    private val showDivider: Boolean
) {
    /**
     * Uses the arguments from construction, so the card can be drawn again without passing them.
     */
    @Composable
    fun Render() {
        DriverInfoCard(iconRes, title, showDivider)
    }
}
