/*
 * Drives the reservation-cancel dialog. It decodes its arguments from saved state as URL-encoded
 * JSON, counts down to the saved expiry time, and then closes the dialog itself. The buttons only
 * send events to the shared Navigator. Dismissing goes up one level. Confirming pops back to the
 * home route with a CancelReservationResult under a fixed key.
 */
package tormevan.app.ui.screens.reservationcancel

import android.os.SystemClock

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.rider.LocalizationLoader

import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

import com.squareup.moshi.Moshi

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import cancelreservation.CancelReservationResult
import java.net.URLDecoder

class CancelReservationViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    private val navigator: Navigator
) : ViewModel() {

    /**
     * Decoded once, at construction. A missing key throws Throwable, malformed JSON throws from
     * the adapter, and a null adapter result fails the !! check.
     */
    private val args: CancelReservationArgs = savedStateHandle.get<String>("argumentPlaceholder")
        ?.run { URLDecoder.decode(this@run, "utf-8") }
        ?.run {
            val moshi = Moshi.Builder().run { build() }

            moshi.adapter(CancelReservationArgs::class.java).fromJson(this@run)!!
        }
        ?: throw Throwable("argumentPlaceholder not set")

    init {
        // The countdown runs in viewModelScope, so clearing the ViewModel cancels it and no
        // navigation is sent.
        viewModelScope.launch {
            // Wait for the reservation to expire before leaving the screen.
            val delayMillis = args.reservationExpirationRealtime.minus(SystemClock.elapsedRealtime())

            // If the expiry has already passed, the difference is zero or negative and the screen
            // closes at once.
            if (delayMillis > 0) {
                delay(delayMillis)
            }

            navigateToCancelRoute()
        }
    }

    fun navigateToCancelRoute() {
        // Pops up to and including this dialog's own route pattern, so only the dialog and
        // anything above it are removed.
        val event = NavigationEvent.PopBackStackUpTo(
            route = "cancelReservationRoute/{argumentPlaceholder}",
            inclusive = true
        )

        navigator.sendEvent(event)
    }

    /** The dialog was dismissed or "close" pressed: back to the map, the reservation stays. */
    fun onDismissRequest() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    /** The rider confirmed: back to home with the answer, where the card cancels the reservation. */
    fun onPositiveButtonClick() {
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                route = "homeRoute",
                result = NavigationEvent.NavigationResultItem(
                    key = "CancelReservationNavigationResult",
                    value = CancelReservationResult(),
                ),
            )
        )
    }
}
