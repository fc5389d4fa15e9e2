/*
 * Handles a location permission result: a grant moves on to resolving location settings, and a
 * refusal fits the camera to the ride with a centre request and no back navigation.
 */
package app.ui.common

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

suspend fun LocationPermissionCoroutine(viewModel: TaxiHomeViewModel, granted: Boolean) {
        if (granted) {
            viewModel.resolveLocationSettings()
        } else {
            viewModel.fitCameraToRide(
                requestCenter = true,
                navigateBack = false,
                canReattemptRide = true,
            )
        }
        return Unit
    }
