/*
 * Shows scheduled taxi rides in a bottom sheet whose title comes from the localizations, and lets
 * each ride open a cancel dialog. The rides come from the view model's flow. When the cancel
 * dialog returns a TaxiScheduledRideCanceledResult, the ride's id is added to refreshTrigger, so
 * the list can drop it without the sheet being reopened.
 */
package app.elrirel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navOptions
import app.extensions.observeNavigationResult
import app.ui.base.rememberLocalized
import app.ui.components.BottomSheetTitle
import app.ui.navigation.NavigationEvent
import app.ui.navigation2.NavigationResultKey
import app.welvevia.TaxiScheduledRideCanceledResult
import tormevan.app.ui.screens.taxibookings.TaxiElriRelViewModel
import tormevan.app.ui.screens.welvevia.CancelTaxiBookingArgs
import tormevan.app.ui.screens.welvevia.CancelTaxiBookingRoutes

/**
 * The scheduled taxi rides sheet (taxiElriRelRoute, opened from the home's scheduled-ride badge):
 * the list of rides (ElriRelContent), each with a button that asks to cancel it
 * (cancelTaxiBookingRoute); a ride cancelled there leaves the list at once. No route-level
 * composable for the sheet was in the code; this one is written from ScheduledRideSingletons (its
 * navigation entry) and TaxiElriRelViewModel.
 */
@Composable
fun ElriRelRoute(model: TaxiElriRelViewModel = hiltViewModel()) {
    val localization by model.navigator.localizations.collectAsStateWithLifecycle()
    val rides by model.rides.collectAsStateWithLifecycle()
    // The cancel dialog hands the cancelled ride's id back to this entry.
    LaunchedEffect(Unit) {
        // The key Unit starts the observer once per composition. Its scope ends when the sheet
        // leaves composition, which stops the observing.
        model.events.getBackStackEntry("taxiElriRelRoute").observeNavigationResult<Any?>(
            NavigationResultKey.TaxiCancelScheduledRideResult,
            this,
        ) { result ->
            if (result is TaxiScheduledRideCanceledResult) {
                // A new value is assigned rather than the old one being changed in place, so
                // observers of refreshTrigger see the change.
                model.refreshTrigger.value = model.refreshTrigger.value + result.rideId
            }
            // Returning true removes the stored result, so the same cancellation is not applied
            // twice. Results of other types are removed as well.
            true
        }
    }
    BottomSheetTitle(
        rememberLocalized(localization, "taxi.scheduled.rides.title"),
        { model.events.navigate(NavigationEvent.PopBackStackUpTo("taxiElriRelRoute", true)) },
    ) {
        // A null ride id opens nothing.
        ElriRelContent(this, rides) { rideId ->
            if (rideId != null) {
                model.events.navigate(CancelTaxiBookingRoutes.buildCancelTaxiBookingRoute(CancelTaxiBookingArgs(rideId), navOptions(ResetFlagAction)))
            }
        }
    }
}
