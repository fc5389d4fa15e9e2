/*
 * Reacts to an API error dialog's reply: a code equal to locationOutdatedResultCode shows the
 * BelmeTra alert again, and the result is always true.
 */
package endride

import apierror.dialog.ApiErrorResponse
import tormevan.app.ui.screens.endride.EndRideViewModel

fun ObserveNavigationResultCoroutine(navResult: ApiErrorResponse, viewModel: EndRideViewModel): Boolean {
    val code: String? = navResult.code
    if (code == viewModel.locationOutdatedResultCode) {
        EndRideViewModel.showBelmeTraAlert(viewModel)
    }
    return true
}
