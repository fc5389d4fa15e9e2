/*
 * Shows the camera access rationale through an OptionItem whose texts come from the repository's
 * localization flow. The cancel text goes in as description with onDismiss as onSelected. The
 * confirm label goes in as selectedIcon, and onRemove reports the rationale flag through onResult.
 */
package app.camera.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import tormevan.camera.ui.permission.CameraPermissionRationaleViewModel

@Composable
fun show(
    onDismiss: () -> Unit,
    onResult: (Boolean) -> Unit,
    viewModel: CameraPermissionRationaleViewModel = hiltViewModel(),
) {
    val localizations by viewModel.permissionRepository.localization().collectAsStateWithLifecycle()
    val title = localizations.rememberLocalized("alert.camera.access.title")
    val description = localizations.rememberLocalized("alert.camera.access.description")
    val cancel = localizations.rememberLocalized("prompt_cancel")
    val btnSettings = localizations.rememberLocalized("action_settings")
    val btnDownloadApp = localizations.rememberLocalized("alert.ok")
    val neverAskAgain by viewModel.rationaleState.collectAsStateWithLifecycle()
    // A null or false state both count as not set, so the label is chosen like this: true gives
    // the settings label, and anything else gives the ok label.
    val btnText = if (neverAskAgain == true) btnSettings else btnDownloadApp
    OptionItem(
        title = title,
        subtitle = description,
        description = cancel,
        onSelected = onDismiss,
        selectedIcon = btnText,
        onRemove = {
            onResult(neverAskAgain == true)
        },
        icon = "⚠️",
    )
}
