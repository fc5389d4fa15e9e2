/*
 * Renders the cancel-ride confirmation as an OptionItem whose texts come from the view model's
 * localizations and whose selected state follows cancellation in progress. Dismissing pops the
 * back stack up to and including the cancel-ride route. Confirming hands DataLoader, on the view
 * model's dispatcher and scope, a confirm step, the cancelRide request and a navigate step, plus a
 * completion callback.
 */
package quasavio

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import storage.DataLoader
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import app.ui.navigation.NavigationEvent
import app.ui.theme.ColorPalette
import tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel

@Composable
fun CancelTaxiRideContent(
    viewModel: CancelTaxiRideViewModel = hiltViewModel()
) {
    // The localizations are collected as state, so every label below recomposes when the
    // localization map changes.
    val localizedStrings by viewModel.repository.localizations.collectAsState()
    val title = localizedStrings.rememberLocalized("taxi.cancel.ride.title")
    val description = localizedStrings.rememberLocalized("taxi.cancel.ride.description")
    val confirmButton = localizedStrings.rememberLocalized("taxi.cancel.ride.confirm.button")
    // The shared close.button text serves as the dismiss label and is passed as description.
    val cancelButton = localizedStrings.rememberLocalized("close.button")
    // isConfirming follows cancellingState, the read-only view of isCancelling, which the confirm
    // step sets and onComplete below clears.
    val isConfirming by viewModel.cancellingState.collectAsState()
    // onClick and onSelected both pop back to the same template route that buildRoute fills in,
    // with inclusive set, so this screen leaves the back stack.
    OptionItem(
        onClick = {
            viewModel.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    "cancelTaxiRideRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
        icon = "⚠️",
        title = title,
        subtitle = description,
        description = cancelButton,
        selectedIcon = confirmButton,
        confirmColor = ColorPalette.paletteColor26,
        isSelected = isConfirming,
        onSelected = {
            viewModel.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    "cancelTaxiRideRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
        onRemove = {
            DataLoader.load(viewModel.dispatcher,
                viewModel.viewModelScope,
                CancelRideConfirmStep(viewModel, null) as suspend () -> Unit,
                { cancelRide(viewModel) },
                CancelRideNavigateStep(viewModel, null) as suspend (Unit) -> Unit,
                onComplete = { viewModel.isCancelling.value = false }
            )
        }
    )
}
