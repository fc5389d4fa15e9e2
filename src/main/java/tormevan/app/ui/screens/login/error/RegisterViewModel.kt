/*
 * A view model whose only content is the injected LocalizationLoader, kept as a public property.
 */
package tormevan.app.ui.screens.login.error

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import app.data.rider.LocalizationLoader

class RegisterViewModel @Inject constructor(val authRepository: LocalizationLoader) : ViewModel() {

}
