/*
 * Renders the cancel-reservation prompt through OptionItem, filling it with localized texts from
 * the view model's repository. onClick and onSelected both call onDismissRequest, and only
 * onRemove calls onPositiveButtonClick.
 */
package app.cancelreservation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel

@Composable
fun showCancelReservationDialog(model: CancelReservationViewModel = hiltViewModel()) {

    // Collecting the flow as state makes the four texts below recompose whenever the repository
    // emits new localization.
    val localization by model.repository.localization().collectAsState()

    val title = localization.rememberLocalized("alert.reserve.cancel.title")
    val description = localization.rememberLocalized("alert.reserve.cancel.description")
    val positiveButtonText = localization.rememberLocalized("alert.reserve.cancel.submit")
    val negativeButtonText = localization.rememberLocalized("close.button")

    // The confirm and close labels are passed through the selectedIcon and description slots.
    OptionItem(
        onClick = {
            model.onDismissRequest()
        },
        icon = "\u23f1\ufe0f",
        title = title,
        subtitle = description,
        selectedIcon = positiveButtonText,
        description = negativeButtonText,
        onRemove = {
            model.onPositiveButtonClick()
        },
        onSelected = {
            model.onDismissRequest()
        }
    )
}
