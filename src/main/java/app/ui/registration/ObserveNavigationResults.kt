/*
 * Subscribes the registration view model to results that other screens send back to the
 * registration route. Both observers share one result handle for registrationRoute and run in the
 * given coroutine scope. A verified phone number is stored on the model and then drives a
 * terms-flag update and data load, while returned images replace the images state.
 */
package app.ui.registration

import app.extensions.observeNavigationResult
import app.ui.navigation2.NavigationResultType
import tormevan.app.ui.screens.registration.RegistrationViewModel

internal suspend fun registrationObserveNavigationResults(
    model: RegistrationViewModel,
    coroutineScope: ds.h0_2,
) {
    val resultHandle = model.navigator.getResultHandlerFlow("registrationRoute")
    observeNavigationResult(
        resultHandle,
        NavigationResultType.PhoneNumberVerifiedNavigationResult,
        coroutineScope,
    ) { phoneNumber: String ->
        model.phoneNumber = phoneNumber
        // The phone number is assigned before this call, so the model already holds it during
        // loading.
        model.updateTermsFlagAndLoadData(
            phoneNumber = phoneNumber,
        )
        true
    }

    observeNavigationResult(
        resultHandle,
        NavigationResultType.ImagesNavigationResult,
        coroutineScope,
    ) { images: List<Document> ->
        model._images.value = images
        true
    }
}
