/*
 * Asks the user repository to send an SMS for registration rather than login, passing the country
 * code as the area code.
 */
package app.ui.registration

import tormevan.app.ui.screens.registration.RegistrationViewModel

internal suspend fun requestSmsRequest(
    model: RegistrationViewModel,
    phone: String,
    countryCode: String,
) = model.userRepository.requestSms(
    phone = phone,
    areaCode = countryCode,
    isLogin = false,
)
