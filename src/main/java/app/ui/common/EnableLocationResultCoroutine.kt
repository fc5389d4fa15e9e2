/*
 * Refreshes the location, waits until a position is known, then animates the map camera to it.
 */
package app.ui.common

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

suspend fun EnableLocationResultCoroutine(viewModel: TaxiHomeViewModel, scope: CoroutineScope) {
        viewModel.locationObserver.refreshLocation(scope)
        val flow = viewModel.locationObserver.lastLocation
        // Null emissions are skipped, so this stays suspended until the observer reports a real
        // location.
        val location = flow.filterNotNull().first()
        // Posting runs in the view model's scope rather than the caller's.
        viewModel.viewModelScope.launch {
            LocationPostCoroutine(viewModel, location)
        }
        return Unit
    }
