/*
 * Wraps a stored code as a no-argument suspend function that, when called, logs the user in
 * through the view model's phone repository.
 */
package phoneconfirmation

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

public class LoginUserAction(
  private val viewModel: PhoneConfirmationViewModel,
  private val code: String,
  @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend () -> app.user.LoginResult {
  public override suspend fun invoke() = viewModel.phoneRepository.loginUser(code)
}
