/*
 * Shows a camera-not-found notice as an OptionItem whose title, subtitle and button text come from
 * the permission repository's localization flow.
 */
package nocamera.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import tormevan.camera.ui.nocamera.NoCameraFoundViewModel

object NoCameraFoundScreen {
    @Composable
    fun Content(
        viewModel: NoCameraFoundViewModel = hiltViewModel()
    ) {
        // Reading through a delegated state means a new localization from the repository
        // recomposes the screen and refreshes the three texts.
        val repositorySnapshot by viewModel.permissionRepository.localization().collectAsStateWithLifecycle()
        val cameraAccessTitle =
            repositorySnapshot.rememberLocalized("alert.camera.access.title")
        val cameraNotFoundDescription =
            repositorySnapshot.rememberLocalized("alert.no.camera.description")
        val okButtonTitle =
            repositorySnapshot.rememberLocalized("alert.ok")
        // Both callbacks only dismiss, so the notice offers no action beyond closing it.
        OptionItem(
            onClick = viewModel::onDismissRequest,
            icon = "⚠\uFE0F",
            title = cameraAccessTitle,
            subtitle = cameraNotFoundDescription,
            selectedIcon = okButtonTitle,
            onRemove = viewModel::onDismissRequest
        )
    }
}
