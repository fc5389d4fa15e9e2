/*
 * Asks for a fresh SMS by passing the phone number, calling code and login-flow flag from the view
 * model's arguments to the phone repository.
 */
package phoneconfirmation

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

public class ResendClickAction(
  private val viewModel: PhoneConfirmationViewModel,
) {
  public suspend operator fun invoke(): Any? {
    val args = viewModel.args
    return viewModel.phoneRepository.requestSms(
        args.phoneNumber,
        args.countryCallingCode,
        args.isLoginFlow,
    )
  }
}
