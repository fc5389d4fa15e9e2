package tormevan.app.ui.screens.profile

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.base.TextField
import com.onesignal.OneSignal
import apierror.dialog.ApiErrorNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import storage.DataLoader
import app.user.UserRepositoryImpl
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache

public class ProfileViewModel(
    private val settingsRepository: RiderSettingsCache,
    private val dataLoader: DataLoader,
    val profileRepository: UserRepositoryImpl,
    private val preferences: LocalizationLoader
) : BaseViewModel<ProfileViewModel.ProfileViewState>() {
    init {
        OneSignal.sendOutcome("profile")
    }

    private val stateHolder = Container(
        scope = viewModelScope,
        initialState = ProfileViewState(),
        onInitialState = { context ->
            CoroutineScope(context).launch {
                // Both observers launch child coroutines and return immediately, so all three
                // start concurrently within the container's start context.
                observeSettings(this)
                observeUser(this)
                getUser(this)
            }
        },
    )
    override fun container(): Container<ProfileViewState> = stateHolder

    data class ProfileViewState(
        val isLoading: Boolean = true,
        val isSaveButtonEnabled: Boolean = false,
        val saveButtonLoading: Boolean = false,
        val name: String = "",
        val emailTextField: TextField = TextField(),
        val phoneNumberLabel: String = "",
        val phoneNumber: String = "",
        val showDocumentVerificationRow: Boolean = false,
        val agreeMarketing: Boolean = false,
        val isAgreeMarketingClickable: Boolean = true,
        val isAgreeMarketingLoading: Boolean = false,
        val isCardAdded: Boolean = false,
        val marketingEmailsCheckboxEnabled: Boolean = false,
        val dialog: DialogArgs? = null,
    ) : Container.ContainerState

    /**
     * Passes the same scope on each retry, but the load itself always runs in viewModelScope, so a
     * failed request keeps retrying while the view model lives.
     */
    private fun getUser(scope: CoroutineScope) {
        DataLoader.load(dataLoader,
            scope = viewModelScope,
            load = { profileRepository.getUser() },
            onSuccess = { user ->
                reduce(null) {
                    // Clears the loading flag on the first successful load; the two observers
                    // never touch it.
                    copy(
                        isLoading = false,
                        name = user.name,
                        // keep what is already in the email field
                        emailTextField = if (emailTextField.text.isEmpty()) TextField(user.email) else emailTextField,
                        agreeMarketing = user.agreeMarketing,
                    )
                }
            },
            onError = { getUser(scope); false },
        )
    }

    private fun observeSettings(scope: CoroutineScope) {
        scope.launch {
            // Null settings are skipped, so the checkbox flag stays false until the first non-null
            // value arrives.
            settingsRepository.settings()
                .filterNotNull()
                .collect { settings ->
                    reduce(null) {
                        copy(
                            marketingEmailsCheckboxEnabled = settings.marketingEmailsCheckboxEnabled,
                        )
                    }
                }
        }
    }

    private fun observeUser(scope: CoroutineScope) {
        scope.launch {
            profileRepository.userFlow
                .filterNotNull()
                .collect { user ->
                    reduce(null) {
                        copy(
                            phoneNumber = user.phone,
                            showDocumentVerificationRow = user.showDocumentVerificationInProfile,
                            isCardAdded = user.isCreditCardSaved,
                        )
                    }
                }
        }
    }

    public fun onNameChanged(name: String) {
        reduce(null) {
            copy(
                isSaveButtonEnabled = this.name != name,
                name = name,
            )
        }
    }

    public fun onEmailChanged(email: String) {
        reduce(null) {
            copy(
                isSaveButtonEnabled = emailTextField.text != email,
                emailTextField = TextField(email),
            )
        }
    }

    /**
     * The name comes from the passed state snapshot, not the current state, so it must be current
     * when the click happens.
     */
    public fun onSaveButtonClicked(
        email: String,
        profileViewState: ProfileViewState,
    ) {
        // There is no onError, so on failure the button spinner is never cleared here.
        reduce(null) { copy(saveButtonLoading = true) }
        DataLoader.load(dataLoader,
            scope = viewModelScope,
            load = { profileRepository.updateUser(email, profileViewState.name) },
            onSuccess = { updateUserResponse ->
                reduce(null) { copy(isSaveButtonEnabled = false, saveButtonLoading = false) }
                if (updateUserResponse.message != null) {
                    navigator.navigate(
                        ApiErrorNavigation.`buildApiErrorDestination$default`(
                            DialogArgs(
                                icon = DialogIcon.EmojiDialogIcon(text = "\ud83d\udc68\u200d\ud83d\udcbb"),
                                message = updateUserResponse.message,
                            ), null, false, 6
                        )
                    )
                }
            },
        )
    }

}
