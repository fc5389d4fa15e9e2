/*
 * Shows the confirmation prompt for cancelling a scheduled taxi ride. Texts come from localized
 * keys, and a warning emoji serves as the icon. Dismiss and confirm actions go to the view model,
 * whose loading flow marks the prompt as pending.
 */
package app.welvevia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.OptionItem
import app.ui.base.rememberLocalized
import tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel
import app.ui.theme.ColorPalette

@Composable
fun CancelTaxiBookingDialog(model: CancelTaxiBookingViewModel = hiltViewModel()) {
    val localizedData by model.repository.localizations.collectAsStateWithLifecycle()
    val title = rememberLocalized(localizedData, key = "taxi.scheduled.ride.cancel.dialog.title")
    val message = rememberLocalized(localizedData, key = "taxi.scheduled.ride.cancel.dialog.message")
    val promptCancel = rememberLocalized(localizedData, key = "prompt_cancel")
    val close = rememberLocalized(localizedData, key = "close.button")
    // True while the view model's cancel work is running; it is passed on as isSelected.
    val pending by model.loadingFlow.collectAsStateWithLifecycle()
    // The item tap and onSelected both call onDismissRequest, while onRemove carries the cancel
    // action with the palette's confirm color.
    OptionItem(
        onClick = { model.onDismissRequest() },
        title = title,
        subtitle = message,
        icon = "⚠️",
        description = close,
        onSelected = { model.onDismissRequest() },
        selectedIcon = promptCancel,
        onRemove = { model.onPositiveButtonClick() },
        isSelected = pending,
        confirmColor = ColorPalette.paletteColor26
    )
}
