package lw

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.ui.theme.ColorPalette
import bz.dataLoader
import app.fetch.CachedFetcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import app.ui.base.rememberLocalized
import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel
import app.ui.components.OptionItem
import app.rent.repository.RentFetcher
import app.rent.repository.RentUnauthorized

@Composable
fun showCancelBookingDialog(
    model: CancelBookingViewModel = hiltViewModel()
) {
    // Collect properties
    val language by model.repository.languageFlow().collectAsState()
    // Every text is looked up again when the collected language changes.
    val title = rememberLocalized(language, "alert.booking.cancel.title")
    val message = rememberLocalized(language, "alert.booking.cancel.message")
    val positiveButton = rememberLocalized(language, "alert.booking.cancel.button")
    val negativeButton = rememberLocalized(language, "close.button")
    // Drives the dialog's progress display through the loading flag that the enable step sets.
    val isLoading by model.loadingState.collectAsState()

    // Dismissing the dialog and tapping the negative button both go to onDismissRequest, so they
    // behave the same.
    OptionItem(
        parent = model::onDismissRequest,
        title = title,
        text = message,
        negativeText = negativeButton,
        onNegative = model::onDismissRequest,
        positiveText = positiveButton,
        onPositive = {
            // sync
            model.analytics.dataLoader(
                scope = model.viewModelScope,
                enable = {
                    delay(500)
                    model.loadingState.value = true
                },
                source = {
                    val syncResponse = CachedFetcher(
                        fetcher = RentFetcher(model.session),
                        parser = model.session.parser,
                        onUnauthorized = RentUnauthorized(model.session)
                    ).flow.first()

                    syncResponse
                },
                onSuccess = CancelBookingSyncCoroutine(model),
                onComplete = FlowState(model)
            )
        },
        positiveColor = ColorPalette.paletteColor26,
        progress = isLoading
    )
}
