/*
 * Passes every argument unchanged to QAutoTopUpCard, renaming only strings to localization, and
 * adds no layout or state of its own.
 */
package px

import androidx.compose.runtime.Composable
import core.data.app.Localization
import tormevan.app.ui.screens.wallet.QAutoTopUpCard as AutoTopUpCard

@Composable
fun WalletSheetContent(
    strings: Localization,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    loading: Boolean,
    title: String,
    subtitle: String,
) {
    AutoTopUpCard(
        localization = strings,
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        loading = loading,
        title = title,
        subtitle = subtitle,
    )
}
