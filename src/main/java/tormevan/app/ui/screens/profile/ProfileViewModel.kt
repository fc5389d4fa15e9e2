/*
 * Backs the profile screen: every change is a `reduce` that copies one ProfileViewState kept in
 * the Container `stateHolder`. When the container asks for its first state, it starts the settings
 * and user collectors and one user load. Name and email edits turn on Save, and the save overload
 * sends both to `updateUser`. The marketing switch updates the state before its request runs. Row
 * clicks only navigate, except logout, which resets the session.
 */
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
import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import idverification.createIdVerificationRequiredRoute
import profile.EnableFlagSetter
import profile.FetchUserDelayCoroutine
import profile.ReloadUserAction
import profile.ShowDialogActionOne
import profile.ShowDialogActionTwo
import profile.UpdateMarketingCoroutine
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs

public class ProfileViewModel(
    private val settingsRepository: RiderSettingsCache,
    val dataLoader: DataLoader,
    val profileRepository: UserRepositoryImpl,
    val preferences: LocalizationLoader
) : BaseViewModel<ProfileViewModel.ProfileViewState>() {
    /**
     * Kotlin runs property initializers and init blocks in the order they are declared, so this
     * outcome is sent once per instance, before `stateHolder` below exists.
     */
    init {
        OneSignal.sendOutcome("profile")
    }

    /**
     * `onInitialState` launches a single coroutine in a new scope built from the given context.
     * The two observe calls only launch child collectors and return at once, so `getUser` starts
     * right away and all three run side by side.
     */
    val stateHolder = Container(
        scope = viewModelScope,
        initialState = ProfileViewState(),
        onInitialState = { context ->
            CoroutineScope(context).launch {
                observeSettings(this)
                observeUser(this)
                getUser(this)
            }
        },
    )
    override fun container(): Container<ProfileViewState> = stateHolder

    companion object {
        /** The container start: loads the user (again every 5 s while that fails). */
        @JvmStatic
        fun loadAll(viewModel: ProfileViewModel, scope: CoroutineScope) = viewModel.getUser(scope)
    }

    /**
     * `isLoading` starts true and only a successful `getUser` sets it false. `name`, email and
     * `agreeMarketing` come from that load, while phone, document row and card flags come from
     * `userFlow`.
     */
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
     * failed request is tried again every 5 s (FetchUserDelayCoroutine) while the view model lives.
     */
    internal fun getUser(scope: CoroutineScope) {
        // The `scope` argument is only handed to `FetchUserDelayCoroutine`. Success overwrites
        // `name` and `agreeMarketing` with the server values but keeps a non-empty email field, so
        // an address typed before the load returns survives.
        DataLoader.load(dataLoader,
            scope = viewModelScope,
            load = { profileRepository.getUser() },
            onSuccess = { user ->
                reduce(null) {
                    copy(
                        isLoading = false,
                        name = user.name,
                        // keep what is already in the email field
                        emailTextField = if (emailTextField.text.isEmpty()) TextField(user.email) else emailTextField,
                        agreeMarketing = user.agreeMarketing,
                    )
                }
            },
            onError = FetchUserDelayCoroutine(this, scope)::invoke,
        )
    }

    /**
     * `filterNotNull` skips null emissions, and each non-null settings value changes only the
     * marketing checkbox flag.
     */
    private fun observeSettings(scope: CoroutineScope) {
        scope.launch {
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

    /**
     * This collector touches only phone, document row and card flags. Later user emissions
     * therefore never overwrite a name or email being edited.
     */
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

    /**
     * The flag is compared with the previous state, not the server value. With "Ann" in state,
     * typing "Anna" enables Save, and sending "Ann" again disables it.
     */
    public fun onNameChanged(name: String) {
        reduce(null) {
            copy(
                isSaveButtonEnabled = this.name != name,
                name = name,
            )
        }
    }

    /**
     * The same rule as names applies, and the field is rebuilt from the text alone on each change.
     */
    public fun onEmailChanged(email: String) {
        reduce(null) {
            copy(
                isSaveButtonEnabled = emailTextField.text != email,
                emailTextField = TextField(email),
            )
        }
    }

    /** Save in the top bar: the email and name as they stand now. */
    fun onSaveButtonClicked() {
        // This reads a single snapshot of the state. The overload takes the email from it as an
        // argument and the name from the state itself.
        val state = stateHolder.state.value
        onSaveButtonClicked(state.emailTextField.text, state)
    }

    /**
     * The switch shows the new value at once and is locked until the change is saved
     * (`PUT user` agree_marketing); a failure puts the old value back.
     */
    fun onAgreeMarketingChange(agreeMarketing: Boolean) {
        // The `reduce` runs before the request is built. `ReloadUserAction` receives the inverse
        // value, so switching on passes true to the update and false to the reload.
        reduce(null) { copy(agreeMarketing = agreeMarketing, isAgreeMarketingClickable = false) }
        // The trailing `()` invokes the new UpdateMarketingCoroutine at once.
        UpdateMarketingCoroutine(this, viewModelScope, ShowDialogActionTwo(this), agreeMarketing, ShowDialogActionOne(this), ReloadUserAction(this, !agreeMarketing))()
    }

    fun onBackButtonClick() {
        navigator.navigate(NavigationEvent.NavigateUp)
    }

    fun onLanguageRowClick() {
        // The language, legal, delete card and delete account rows each navigate to a fixed route
        // string with options built from `EnableFlagSetter` and no extra argument.
        navigator.navigate(NavigationEvent.NavigateTo("changeLanguageRoute", navOptions(EnableFlagSetter), null))
    }

    fun onLegalDocumentsRowClick() {
        navigator.navigate(NavigationEvent.NavigateTo("galleNexRoute", navOptions(EnableFlagSetter), null))
    }

    fun onDocumentVerificationRowClick() {
        // The route is built from `IdVerificationRequiredArgs` with its default values.
        navigator.navigate(createIdVerificationRequiredRoute(IdVerificationRequiredArgs()))
    }

    fun onDeleteCardRowClick() {
        navigator.navigate(NavigationEvent.NavigateTo("deleteCardRoute", navOptions(EnableFlagSetter), null))
    }

    /** Logging out forgets the session and goes back to registration (NavigationEvent.Logout). */
    fun onLogoutRowClick() {
        // This method itself only calls `resetSession` in `viewModelScope` and issues no
        // navigation.
        viewModelScope.launch { profileRepository.resetSession() }
    }

    fun onDeleteRowClick() {
        navigator.navigate(NavigationEvent.NavigateTo("deleteAccountRoute", navOptions(EnableFlagSetter), null))
    }

    /**
     * The spinner is set before the request starts. Success clears both Save flags, so the same
     * values are not sent twice. The error lambda's value is `false`, which is returned to
     * DataLoader.
     */
    public fun onSaveButtonClicked(
        email: String,
        profileViewState: ProfileViewState,
    ) {
        // On failure the button spinner is cleared so the save can be tried again.
        reduce(null) { copy(saveButtonLoading = true) }
        DataLoader.load(dataLoader,
            scope = viewModelScope,
            load = { profileRepository.updateUser(email, profileViewState.name) },
            onSuccess = { updateUserResponse ->
                reduce(null) { copy(isSaveButtonEnabled = false, saveButtonLoading = false) }
                if (updateUserResponse.message != null) {
                    // The dialog opens only when the response carries a message. A success with no
                    // message just clears the flags.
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
            onError = {
                reduce(null) { copy(saveButtonLoading = false) }
                false
            },
        )
    }

}
