/*
 * Keeps name, email, phone and country as separate StateFlows. Each change is also written to the
 * SavedStateHandle, so these fields survive a saved-state restore, while terms, marketing and
 * documents do not. Container state holds the flags, legal links and documents, fed by coroutines
 * launched when the container starts. Continue sends requestSms, and RequestSmsContinuation moves
 * on. A phone token arriving as a navigation result triggers register, which ends at home or in an
 * error dialog. Both requests share isLoading, hasError and ClearFlagsTransform, and each ignores
 * or guards against repeat taps.
 */
package tormevan.app.ui.screens.registration

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import apierror.dialog.ApiErrorNavigation
import app.country.CountryCode
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.home.compose.HomeRouteFactory
import app.preferences2.RiderAppPreferencesRepository
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.base.TextField
import app.ui.navigation.NavigationEvent
import app.user.UserRepositoryImpl
import callbacks.LoginRouteHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import scanid.ScanIdRoutes
import storage.DataLoader
import tormevan.app.data.app.RiderSettings
import tormevan.app.data.user.RegisterResponseError
import tormevan.app.data.user.RegisterResponseSuccess
import tormevan.app.ui.screens.webview.WebViewArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import webview.WebViewNavigation

/**
 * Backs the registration form (registrationRoute) and is shared, through the registrationGraph
 * back-stack entry, with the login and country screens: name, email, phone number with its
 * country, the ID documents photographed on the scan id screen, terms and marketing consent.
 *
 * Continue requests a registration SMS code (`POST user/phone/code/request`) and opens the phone
 * confirmation screen; once the number is verified that screen hands the phone token back
 * ("PhoneNumberVerifiedNavigationResult") and the account is created (`POST user/register`, the
 * documents as multipart files). The session token is then stored and the rider goes home.
 */
class RegistrationViewModel(
    savedStateHandle: SavedStateHandle,
    val localization: LocalizationLoader,
    val appPreferences: RiderAppPreferencesRepository,
    val dataLoader: DataLoader,
    val userRepository: UserRepositoryImpl,
    val settingsRepository: RiderSettingsCache,
) : BaseViewModel<RegistrationViewModel.RegisterViewState>() {

    /**
     * The container's start block launches four children in one scope over the given context, so
     * they are cancelled together: settings, Continue enabling, documents and navigation results.
     */
    private val stateContainer = Container(viewModelScope, RegisterViewState(), { context ->
        CoroutineScope(context).launch {
            launch { with(ObserveSettingsCoroutine(this@RegistrationViewModel)) { invoke() } }
            launch { ProduceIsContinueButtonEnabled(this@RegistrationViewModel).invoke(this) }
            launch { with(ObserveDocumentsCoroutine(this@RegistrationViewModel)) { invoke() } }
            // observeNavigationResults suspends in collect indefinitely, so it runs in its own
            // child and does not hold up its siblings.
            launch { observeNavigationResults() }
        }
    })

    override fun container() = stateContainer

    /** The remote rider settings; null until loaded. */
    val settings: StateFlow<RiderSettings?> = settingsRepository.settings()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Skips the initial null, so collectors see only loaded settings.
     */
    val settingsState: Flow<RiderSettings> = settings.filterNotNull()

    /**
     * Restored from the saved state; the field is empty when nothing was saved.
     */
    private val _nameInput = MutableStateFlow(TextField(savedStateHandle.get<String>(KEY_NAME).orEmpty()))
    val nameInput: StateFlow<TextField> = _nameInput.asStateFlow()

    private val _emailInput = MutableStateFlow(TextField(savedStateHandle.get<String>(KEY_EMAIL).orEmpty()))
    val emailInput: StateFlow<TextField> = _emailInput.asStateFlow()

    private val _phoneInput = MutableStateFlow(TextField(savedStateHandle.get<String>(KEY_PHONE).orEmpty()))
    val phoneInput: StateFlow<TextField> = _phoneInput.asStateFlow()

    /**
     * Null when no country code was saved under KEY_COUNTRY.
     */
    private val _country = MutableStateFlow(savedStateHandle.get<String>(KEY_COUNTRY)?.let { CountryCode.CountryFinder.findByCode(it) })

    /** The phone number's country (flag and dial code); null until one was chosen or preselected. */
    val country: StateFlow<CountryCode?> = _country.asStateFlow()

    /** ISO code of the chosen country; empty while none is chosen. */
    val countryIso: String get() = country.value?.isoCode.orEmpty()

    /**
     * Not saved to the handle, so it starts unchecked again after a restore.
     */
    private val _termsAccepted = MutableStateFlow(false)
    val termsAccepted: StateFlow<Boolean> = _termsAccepted.asStateFlow()

    private val _marketingAccepted = MutableStateFlow(false)
    val marketingAccepted: StateFlow<Boolean> = _marketingAccepted.asStateFlow()

    /** The photographed ID documents, in the order they were taken. */
    private val _requiredDocuments = MutableStateFlow<List<File>>(emptyList())
    val requiredDocuments: StateFlow<List<File>> = _requiredDocuments.asStateFlow()

    /**
     * Alias used by the change handlers for their saved-state writes.
     */
    private val handle = savedStateHandle

    fun onNameChange(name: String) {
        _nameInput.value = TextField(name)
        // The flow and the handle are written together, so a restore returns the last typed name.
        handle[KEY_NAME] = name
    }

    fun onEmailChange(email: String) {
        _emailInput.value = TextField(email)
        handle[KEY_EMAIL] = email
    }

    fun onPhoneNumberChange(phone: String) {
        _phoneInput.value = TextField(phone)
        // This also serves updatePhone, so the backend's spelling is saved too.
        handle[KEY_PHONE] = phone
    }

    /** The backend's own spelling of the number (answer to the SMS request) replaces the typed one. */
    fun updatePhone(phone: String) = onPhoneNumberChange(phone)

    fun onCountrySelected(iso: String) {
        _country.value = CountryCode.CountryFinder.findByCode(iso)
        // The ISO code is saved as given, whatever findByCode returned for it.
        handle[KEY_COUNTRY] = iso
    }

    fun onChooseCountryClick() {
        navigator.sendEvent(NavigationEvent.NavigateTo("chooseCountryRoute", navOptions { launchSingleTop = true }, null))
    }

    fun onTermsCheckboxCheckedChange(checked: Boolean) {
        _termsAccepted.value = checked
    }

    fun onMarketingEmailsCheckedChange(checked: Boolean) {
        _marketingAccepted.value = checked
    }

    fun onTermsLinkClick() {
        // The links are read from the current state. They stay "" until the settings fill them in.
        openLink(container().state.value.terms, "terms.webview.title")
    }

    fun onPolicyLinkClick() {
        openLink(container().state.value.policy, "policy.title")
    }

    private fun openLink(link: String, titleKey: String) {
        // Reads the current localization snapshot once, not as a flow.
        val title = localization.localization().value.translate(titleKey)
        navigator.sendEvent(WebViewNavigation.buildWebViewDestination(WebViewArgs(link = link, title = title), navOptions { launchSingleTop = true }))
    }

    /** Adding documents first explains what to photograph (upload id dialog). */
    fun onAddDocumentsClick() {
        reduce { copy(showUploadIdDialog = true) }
    }

    fun onUploadIdPositiveButtonClick() {
        // The dialog is closed before navigating, so it is not showing when the rider comes back.
        reduce { copy(showUploadIdDialog = false) }
        navigator.sendEvent(ScanIdRoutes.route)
    }

    fun onUploadIdDialogDismissRequest() {
        reduce { copy(showUploadIdDialog = false) }
    }

    fun onRemoveDocumentsClick() {
        // Clears every document at once; there is no way to remove a single one here.
        _requiredDocuments.value = emptyList()
    }

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun onLoginClick() {
        navigator.sendEvent(LoginRouteHolder.loginRoute)
    }

    /** The login screen requested its SMS code: a registration error shown before is cleared. */
    fun onLoginSuccess() {
        reduce { copy(hasError = false) }
    }

    /** Requests the registration SMS code; RequestSmsContinuation opens the phone confirmation. */
    fun onContinueButtonClick() {
        // Without a chosen country, this returns before any state change or request.
        val dialCode = country.value?.dialCode ?: return
        val phone = phoneInput.value.text
        // A tap while a request runs is ignored, so one registration SMS request runs at a time.
        if (container().state.value.isLoading) return
        // onError marks hasError and returns false, handing the error back to DataLoader.load.
        // ClearFlagsTransform runs on completion either way.
        DataLoader.load(
            dataLoader,
            viewModelScope,
            onStart = { reduce { copy(isLoading = true) } },
            load = { userRepository.requestSms(phone, dialCode, false) },
            onSuccess = RequestSmsContinuation(this, dialCode, phone),
            onError = {
                reduce { copy(hasError = true) }
                false
            },
            onComplete = { reduce(reducer = ClearFlagsTransform) },
        )
    }

    /**
     * Results handed to the registration entry: the verified phone token (then the account is
     * created) and the photographed documents (scan id screen).
     */
    private suspend fun observeNavigationResults() {
        // Results are read from the registration entry's handle, which is where the other screens
        // write them.
        val resultHandle = navigator.getSavedStateHandleFromBackStackEntrySafely("registrationRoute")
        // Images are collected in their own coroutine because the phone-token collect below never
        // returns.
        viewModelScope.launch {
            // Each result is removed as soon as it arrives, so it is consumed once. New images are
            // appended: 2 files followed by 1 more gives 3.
            resultHandle.getStateFlow<ArrayList<File>?>(IMAGES_RESULT, null).filterNotNull().collect { images ->
                resultHandle.remove<ArrayList<File>>(IMAGES_RESULT)
                _requiredDocuments.value = _requiredDocuments.value + images
            }
        }
        // Each non-null token triggers exactly one register call before it is removed.
        resultHandle.getStateFlow<String?>(PHONE_VERIFIED_RESULT, null).filterNotNull().collect { phoneToken ->
            resultHandle.remove<String>(PHONE_VERIFIED_RESULT)
            register(phoneToken)
        }
    }

    private fun register(phoneToken: String) {
        // Sends the current field values as they stand at load time, along with the documents and
        // the verified token.
        DataLoader.load(
            dataLoader,
            viewModelScope,
            onStart = { reduce { copy(isLoading = true) } },
            load = {
                userRepository.register(
                    email = emailInput.value.text,
                    name = nameInput.value.text,
                    documents = requiredDocuments.value,
                    // Sent only when the settings show the marketing checkbox.
                    agreeMarketing = if (settings.value?.marketingEmailsCheckboxEnabled == true) marketingAccepted.value else null,
                    phoneToken = phoneToken,
                )
            },
            onSuccess = { result ->
                when (result) {
                    is RegisterResponseSuccess -> {
                        // On success the user is loaded first, then the blank page is hidden, and
                        // only then does the rider go home.
                        userRepository.getUser()
                        navigator.hideBlankPage()
                        navigator.sendEvent(HomeRouteFactory.createHomeRoute())
                    }
                    is RegisterResponseError -> {
                        // hasError is set in every error case. The dialog opens only when the
                        // response carries a message.
                        reduce { copy(hasError = true) }
                        result.message?.let {
                            navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = it), null, false, 6))
                        }
                    }
                }
            },
            onComplete = { reduce(reducer = ClearFlagsTransform) },
        )
    }

    /**
     * terms and policy are the settings' legal links for the app language (SettingsStateUpdate);
     * documentCount follows the documents list (DocumentsStateUpdate).
     */
    data class RegisterViewState(
        val isLoading: Boolean = false,
        val isContinueButtonEnabled: Boolean = false,
        val isFormValid: Boolean = false,
        val hasError: Boolean = false,
        val documents: List<File> = emptyList(),
        val documentCount: Int = 0,
        val terms: String = "",
        val policy: String = "",
        val showUploadIdDialog: Boolean = false,
        val dialog: Any? = null,
    ) : Container.ContainerState {
        /** The document whose thumbnail the form shows: the first one photographed. */
        val file: File? get() = documents.firstOrNull()
    }

    /**
     * Saved-state keys for the form and result keys shared with the screens that hand results
     * back. Renaming a result key breaks that hand-off.
     */
    private companion object {
        const val KEY_NAME = "registrationName"
        const val KEY_EMAIL = "registrationEmail"
        const val KEY_PHONE = "registrationPhone"
        const val KEY_COUNTRY = "registrationCountry"
        const val PHONE_VERIFIED_RESULT = "PhoneNumberVerifiedNavigationResult"
        const val IMAGES_RESULT = "ImagesNavigationResult"
    }
}
