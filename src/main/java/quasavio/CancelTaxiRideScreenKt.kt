package quasavio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.coroutines.launchRequest
import app.ui.base.rememberLocalized
import app.ui.components.DialogComponents
import app.ui.navigation.NavigationEvent
import app.ui.theme.ColorPalette
import tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel

@Composable
fun CancelTaxiRideContent(
    viewModel: CancelTaxiRideViewModel = hiltViewModel()
) {
    // The translations are read as state, so the labels below recompose when they change.
    val localizedStrings by j6.b_2.c(viewModel.repository.translations())
    val title = localizedStrings.rememberLocalized("taxi.cancel.ride.title")
    val description = localizedStrings.rememberLocalized("taxi.cancel.ride.description")
    val confirmButton = localizedStrings.rememberLocalized("taxi.cancel.ride.confirm.button")
    val cancelButton = localizedStrings.rememberLocalized("close.button")
    // isConfirming follows cancellingState, while onFinally below writes to isCancelling, not to
    // this value.
    val isConfirming by j6.b_2.c(viewModel.cancellingState)
    // Back and cancel both pop up to and including the cancel route, so both close the dialog the
    // same way.
    DialogComponents.OptionItem(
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
                b0.y0_2.m(viewModel),
                PackStates(viewModel, null),
                { cancelRide(viewModel) },
                CancelRideResultBlock(viewModel, null),
                onFinally = { viewModel.isCancelling.value = false }
            )
        }
    )
}
