/*
 * Sends a camera animation command aimed at the given location through the view model's map
 * events.
 */
package app.ui.common

import android.location.Location
import app.home.compose.CameraUpdate
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

suspend fun LocationPostCoroutine(viewModel: TaxiHomeViewModel, location: Location) {
            viewModel.mapEvents.send(CameraUpdate.AnimateCamera(location))
            return Unit
        }
