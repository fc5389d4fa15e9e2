/*
 * Shows the cancel-booking confirmation dialog with text localized through the view model.
 * Dismissing it or pressing close calls onDismissRequest. Confirming starts a DataLoader run in
 * viewModelScope. Its onStart step waits 500 ms, then sets loadingState to true. It then takes the
 * first value of a CachedFetcher that wraps RentFetcher and hands the result to
 * CancelBookingNavigateHome, or an error to CancelBookingErrorHandler.
 */
package lw

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.ui.theme.ColorPalette
import storage.DataLoader
import lw.CancelBookingNavigateHome
import lw.CancelBookingErrorHandler
import tormevan.app.data.rent.CancelBookingResponse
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
    val language by model.localizationLoader.localizations.collectAsState()
    // Each text is looked up by key in the collected localizations, so a language change updates
    // the dialog.
    val title = rememberLocalized(language, "alert.booking.cancel.title")
    val message = rememberLocalized(language, "alert.booking.cancel.message")
    val positiveButton = rememberLocalized(language, "alert.booking.cancel.button")
    val negativeButton = rememberLocalized(language, "close.button")
    // Passed as isSelected; because onStart delays first, it stays false for the first 500 ms of a
    // request.
    val isLoading by model.loadingState.collectAsState()

    // The close label is passed as description and the confirm label as selectedIcon. onRemove
    // holds the cancel request.
    OptionItem(
        onClick = model::onDismissRequest,
        title = title,
        subtitle = message,
        description = negativeButton,
        onSelected = model::onDismissRequest,
        selectedIcon = positiveButton,
        onRemove = {
            // sync
            DataLoader.load(
                model.dataLoader,
                scope = model.viewModelScope,
                onStart = {
                    delay(500)
                    model.loadingState.value = true
                },
                load = {
                    val syncResponse = CachedFetcher(
                        fetcher = RentFetcher(model.session),
                        dispatcher = model.session.dispatcher,
                        onUnauthorized = RentUnauthorized(model.session)
                    ).flow.first()

                    syncResponse
                },
                onSuccess = CancelBookingNavigateHome(model, null) as suspend (CancelBookingResponse) -> Unit,
                onError = CancelBookingErrorHandler(model, null) as suspend (Throwable) -> Boolean
            )
        },
        confirmColor = ColorPalette.paletteColor26,
        isSelected = isLoading
    )
}
