package quasavio

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.coroutines.launchRequest
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import app.ui.navigation.NavigationEvent
import app.ui.theme.ColorPalette
import tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel

@Composable
fun CancelTaxiRideContent(
    viewModel: CancelTaxiRideViewModel = hiltViewModel()
) {
    // The translations are read as state, so the labels below recompose when they change.
    val localizedStrings by viewModel.repository.translations().collectAsState()
    val title = rememberLocalized(localizedStrings, "taxi.cancel.ride.title")
    val description = rememberLocalized(localizedStrings, "taxi.cancel.ride.description")
    val confirmButton = rememberLocalized(localizedStrings, "taxi.cancel.ride.confirm.button")
    val cancelButton = rememberLocalized(localizedStrings, "close.button")
    // isConfirming follows cancellingState, while onFinally below writes to isCancelling, not to
    // this value.
    val isConfirming by viewModel.cancellingState.collectAsState()
    // Back and cancel both pop up to and including the cancel route, so both close the dialog the
    // same way.
    OptionItem(
        onBackPressed = {
            viewModel.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    "cancelTaxiRideRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
        emojiPrefix = "⚠️",
        title = title,
        subtitle = description,
        cancelText = cancelButton,
        confirmText = confirmButton,
        highlightColor = ColorPalette.paletteColor26,
        isConfirming = isConfirming,
        onCancel = {
            viewModel.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    "cancelTaxiRideRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
        onConfirmClick = {
            viewModel.dispatcher.launchRequest(
                viewModel.viewModelScope,
                PackStates(viewModel, null),
                { cancelRide(viewModel) },
                CancelRideResultBlock(viewModel, null),
                onFinally = { viewModel.isCancelling.value = false }
            )
        }
    )
}
