/*
 * Captures a label, the marketing value, a toggle callback and two flags, and renders them through
 * MarketingCheckbox on composition.
 */
package profile

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.profile.MarketingCheckbox

class ToggleSwitchComposable(
    private val label: String,
    private val marketingEnabled: Boolean,
    private val onToggleMarketing: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val inProgress: Boolean
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so swapping enabled and inProgress here would still
        // compile.
        MarketingCheckbox(label, marketingEnabled, onToggleMarketing, enabled, inProgress)
    }
}
