/*
 * Shows a prompt asking the user to upload an identity document, built from the shared OptionItem
 * component. Its texts come from localization keys whose values are read from the view model's
 * localization flow. Confirming calls onConfirm, while tapping the item or its close action calls
 * onDismiss.
 */
package app.uploadid

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.OptionItem
import app.ui.base.rememberLocalized
import tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel

@Composable
fun UploadIdDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    model: UploadIdViewModel = hiltViewModel()
) {
    // Recomposes with new texts whenever the localization flow emits; collection pauses while the
    // lifecycle is below its active state.
    val localizedData by model.localizationLoader.localizations.collectAsStateWithLifecycle()
    val title = rememberLocalized(localizedData, "document.alert.title")
    val description = rememberLocalized(localizedData, "document.alert.description")
    val uploadId = rememberLocalized(localizedData, "upload.document.button")
    val close = rememberLocalized(localizedData, "close.button")
    // ID card emoji on API 32 and later, bookmark emoji before that
    val idIcon = remember {
        if (Build.VERSION.SDK_INT >= 32) "🪪" else "🔖"
    }
    // The close label goes in description and the upload label in selectedIcon; onSelected and
    // onClick both dismiss, while onRemove confirms.
    OptionItem(
        onClick = onDismiss,
        icon = idIcon,
        title = title,
        subtitle = description,
        description = close,
        onSelected = onDismiss,
        selectedIcon = uploadId,
        onRemove = onConfirm
    )
}
