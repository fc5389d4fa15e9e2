package app.ui.registration

import tormevan.app.ui.screens.registration.RegistrationViewModel

internal suspend fun registerRequest(
    model: RegistrationViewModel,
    notificationToken: String?,
) = model.userRepository.register(
    phone = model.phone().value,
    countryCode = model.countryCode().value,
    receivedImages = model._images.value,
    // terms acceptance is only sent when the rider settings ask for it
    termsAccepted = model.settings.value?.let {
        // Null is sent when settings are not loaded yet or when terms acceptance is not required.
        if (it.shouldRequestTermsAcceptance) model.termsFlag
        else null
    },
    notificationToken = notificationToken,
)
