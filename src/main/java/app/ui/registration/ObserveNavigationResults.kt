package app.ui.registration

import app.extensions.observeNavigationResult
import app.ui.navigation2.NavigationResultKey
import tormevan.app.ui.screens.registration.RegistrationViewModel

internal suspend fun registrationObserveNavigationResults(
    model: RegistrationViewModel,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
) {
    // Both observers share one result handle keyed by "registrationRoute", so results must be
    // posted under that exact key.
    val resultHandle = model.navigator.getBackStackEntry("registrationRoute")
    resultHandle.observeNavigationResult(
        NavigationResultKey.PhoneNumberVerifiedNavigationResult,
        coroutineScope,
    ) { phoneNumber: String ->
        model.phoneNumber = phoneNumber
        // The phone number is stored before reloading so the reload sees it; returning true marks
        // the result handled.
        model.updateTermsFlagAndLoadData(
            phoneNumber = phoneNumber,
        )
        true
    }

    resultHandle.observeNavigationResult(
        NavigationResultKey.ImagesNavigationResult,
        coroutineScope,
    ) { images: List<Document> ->
        model._images.value = images
        true
    }
}
