package phoneconfirmation

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

public class LoginUserAction(
  private val viewModel: PhoneConfirmationViewModel,
  private val code: String,
) {
  /**
   * Passes the entered code unchanged; repository result is returned to the caller as is.
   */
  public suspend operator fun invoke() = viewModel.phoneRepository.loginUser(code)
}
