/*
 * Holds the login screen's state in a Container and turns its clicks into navigation events.
 * onContinueClick ignores taps while a request runs, then passes the SMS request to
 * DataLoader.load. There, onStart raises the loading flag and onSuccess builds the phone
 * confirmation route. onError either stores the backend's message for the "user not found" dialog
 * or hands the error back, and onComplete lowers the flag. The dialog's buttons clear
 * userNotFound, and the positive one also pops back to the registration form.
 */
package tormevan.app.ui.screens.login

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.data.rider.LocalizationLoader
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.navigation.NavigationEvent
import app.user.UserRepositoryImpl
import callbacks.ContinueButtonClickCoroutine
import core.errors.ApiException
import kotlinx.coroutines.flow.StateFlow
import phoneconfirmation.buildRoute
import storage.DataLoader
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs

/**
 * Backs the login screen (loginRoute, inside the registration graph): the rider enters a phone
 * number (shared with RegistrationViewModel), an SMS code is requested for login and the phone
 * confirmation screen takes over. A number the backend does not know comes back as an API error
 * asking to offer registration, shown as the "user not found" dialog.
 */
class LoginViewModel(
    val localizationRepository: LocalizationLoader,
    val dataLoader: DataLoader,
    val navigator3: UserRepositoryImpl,
) : BaseViewModel<LoginViewModel.LoginViewState>() {

    /**
     * The state starts from LoginViewState's defaults, so the screen opens not loading and with no
     * dialog.
     */
    private val stateContainer = Container(viewModelScope, LoginViewState())

    override fun container() = stateContainer

    val state: StateFlow<LoginViewState> = stateContainer.state

    fun onChooseCountryClick() {
        // launchSingleTop means repeated taps do not stack more country screens on top.
        navigator.sendEvent(NavigationEvent.NavigateTo("chooseCountryRoute", navOptions { launchSingleTop = true }, null))
    }

    /** Back to the registration form below (the login screen is opened from there). */
    fun onRegisterClick() {
        // inclusive = true also removes loginRoute itself, so the screen beneath it shows again.
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("loginRoute", inclusive = true))
    }

    /**
     * Requests the login SMS code (`POST user/phone/code/request`, flow LOGIN) and opens the phone
     * confirmation screen with the phone token and the resend delay; [onSuccess] runs after.
     */
    fun onContinueClick(dialCode: String, phoneNumber: String, onSuccess: () -> Unit) {
        // A tap that arrives while a request runs returns here, so one request gives at most one
        // navigation and one onSuccess call.
        if (state.value.isContinueButtonLoading) return
        // The resend moment is the response's boot-time timestamp plus leftSeconds in ms; for
        // example, 100000 + 30 * 1000 gives 130000. A missing phone in the response falls back to
        // the typed number, and a missing phone token becomes an empty string.
        DataLoader.load(
            dataLoader,
            viewModelScope,
            onStart = { reduce { copy(isContinueButtonLoading = true) } },
            load = { ContinueButtonClickCoroutine(this, phoneNumber, dialCode) },
            onSuccess = { response ->
                navigator.sendEvent(
                    buildRoute(
                        PhoneConfirmationArgs(
                            isLoginFlow = true,
                            nextSmsCodeResendMillisInFuture = response.millisSinceBootTimestamp + response.leftSeconds * 1000L,
                            tokenForPhoneVerification = response.phoneToken.orEmpty(),
                            countryCallingCode = dialCode,
                            phoneNumber = response.phone ?: phoneNumber,
                        )
                    )
                )
                onSuccess()
            },
            onError = { error ->
                val errorResponse = (error as? ApiException)?.errorResponse
                if (errorResponse?.addActionRegister == true) {
                    // The message is preferred over the error text. If both are null, userNotFound
                    // becomes an empty string, which is still non-null.
                    reduce { copy(userNotFound = errorResponse.message ?: errorResponse.error.orEmpty()) }
                    // Returning true tells DataLoader.load that the error is handled here.
                    true
                } else {
                    // Any other error, including one that is not an ApiException, is returned
                    // unhandled to DataLoader.load.
                    false
                }
            },
            onComplete = { reduce { copy(isContinueButtonLoading = false) } },
        )
    }

    fun onUserNotFoundDialogDismissRequest() {
        // Setting null is what hides the dialog.
        reduce { copy(userNotFound = null) }
    }

    /** The dialog's positive button: register instead. */
    fun onUserNotFoundDialogPositiveButtonClick() {
        // The message is cleared before the pop, so the state does not keep it.
        onUserNotFoundDialogDismissRequest()
        onRegisterClick()
    }

    /** userNotFound holds the backend's message while the "user not found" dialog shows. */
    data class LoginViewState(
        val isContinueButtonLoading: Boolean = false,
        val userNotFound: String? = null,
        val dialog: Any? = null,
    ) : Container.ContainerState
}
