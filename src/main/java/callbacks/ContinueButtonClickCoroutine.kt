package callbacks

import tormevan.app.ui.screens.login.LoginViewModel

/** Sends the SMS request for the continue button click and returns its result. */
suspend fun ContinueButtonClickCoroutine(
    loginViewModel: LoginViewModel,
    phone: String,
    pin: String
) = loginViewModel.navigator3.requestSms(phone, pin, true)
