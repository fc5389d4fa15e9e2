/*
 * Holds the rider app's start-up state: it turns the cached remote settings into theme colour
 * schemes, combines settings, translations and the loading flag into a ready state, and launches
 * the user, token and settings work when it is created. That work lives in the lambda classes,
 * which receive this view model and act through its public flows, flags and methods.
 */
package tormevan.app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.ui.theme.ThemeColorScheme
import app.user.UserRepositoryImpl
import dm.orBlankPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ui.navigation.Navigator
import app.ui.navigation.ToastManager
import storage.DataLoader
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.preferences2.RiderAppPreferencesRepository
import tormevan.app.data.app.RiderSettings
import app.ui.atom.AtomColorScheme
import app.welviria.AppColorsFlow
import app.welviria.GetUserAndRefreshTokenLambda
import app.welviria.GetUserLambda
import app.welviria.GetUserRetryLambda
import app.welviria.ObserveSettingsLambda
import app.welviria.ObserveUserCoroutine

/**
 * settingsRepository and preferencesRepository are both RiderSettingsCache: the first feeds the
 * theme colours, the second the ready state.
 */
class RiderAppViewModel(
    private val settingsRepository: RiderSettingsCache,
    val sessionRepository: Navigator,
    val navigationRepository: ToastManager,
    val preferencesRepository: RiderSettingsCache,
    localizationLoader: LocalizationLoader,
    val pushRepository: UserRepositoryImpl,
    val analyticsTracker: RiderAppPreferencesRepository,
    val effectsDispatcher: DataLoader,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Built lazily, so the colour flow is only created on first access of appColors; it starts
     * from toUiState(null), the schemes built with no settings, and WhileSubscribed(5000) keeps
     * the upstream running for five seconds after the last collector leaves.
     */
    val lazyUiState = lazy {
        AppColorsFlow(settingsRepository.settings(), this)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                ::toUiState.invoke(null)
            )
    }

    /**
     * Stored through the SavedStateHandle, so the flag survives process recreation and the first
     * navigation is not repeated; it is changed only by markInitialNavigationCompleted and
     * clearSession.
     */
    @OptIn(SavedStateHandleSaveableApi::class)
    var initialNavigationCompleted: Boolean by savedStateHandle.saveable { mutableStateOf(false) }
        private set
    /**
     * Starts false; it feeds readyState, showProgress and isUserResolved, so setting it to true
     * can make the app ready and hides the splash progress.
     */
    val isLoading = MutableStateFlow(false)
    private val navigationRequired = MutableStateFlow(true)
    val navigationRequiredFlow = navigationRequired.asStateFlow()

    // True once settings and translations are present, no update is required and the loading flag is set.
    val readyState = combine(
        preferencesRepository.currentSettings,
        localizationLoader.localization(),
        isLoading
    ) { settingsState, localizationState, loadingState ->
        AppLoadedPredicate.invoke(settingsState, localizationState, loadingState)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Returns a pair of the theme and atom colour schemes, each field taken from one settings
     * colour through orBlankPage with Color.Black; with null settings every field is built from a
     * null colour.
     */
    fun toUiState(settings: RiderSettings?) =
        ThemeColorScheme(
            surface = orBlankPage(Color.Black, settings?.primaryAppColor),
            primary = orBlankPage(Color.Black, settings?.primaryAppBackgroundColor),
            secondary = orBlankPage(Color.Black, settings?.primaryAppTextColor),
            tertiary = orBlankPage(Color.Black, settings?.primaryAppIconColor),
            accent = orBlankPage(Color.Black, settings?.activeTextColor),
            background = orBlankPage(Color.Black, settings?.activeButtonTextColor),
            error = orBlankPage(Color.Black, settings?.zoneBadgeBackgroundColor),
            onSurface = orBlankPage(Color.Black, settings?.zoneBadgeTextColor),
            outline = orBlankPage(Color.Black, settings?.mapUserPinColor),
        ) to AtomColorScheme(
            sidebarIconColor = orBlankPage(Color.Black, settings?.sidebarIconColor),
            sidebarShareButtonBackgroundColor = orBlankPage(Color.Black, settings?.sidebarShareButtonBackgroundColor),
            sidebarShareButtonTextColor = orBlankPage(Color.Black, settings?.sidebarShareButtonTextColor),
            topupActiveButtonColor = orBlankPage(Color.Black, settings?.topupActiveButtonColor),
            mapTopBarReservationBackgroundColor = orBlankPage(Color.Black, settings?.mapTopBarReservationBackgroundColor),
            mapTopBarReservationTextColor = orBlankPage(Color.Black, settings?.mapTopBarAddBalanceBackgroundColor),
            mapSideButtonsBgColor = orBlankPage(Color.Black, settings?.mapSideButtonsBgColor),
            mapSideButtonsIconColor = orBlankPage(Color.Black, settings?.mapSideButtonsIconColor),
            scanToRideButtonBgColor = orBlankPage(Color.Black, settings?.scanToRideButtonBgColor),
            scanToRideButtonIconColor = orBlankPage(Color.Black, settings?.scanToRideButtonIconColor),
            sidebarTextColor = orBlankPage(Color.Black, settings?.sidebarTextColor),
            sidebarBgColor = orBlankPage(Color.Black, settings?.sidebarBgColor),
            sidebarPoweredByTextColor = orBlankPage(Color.Black, settings?.sidebarPoweredByTextColor),
            sidebarNegativePriceColor = orBlankPage(Color.Black, settings?.sidebarNegativePriceColor),
            sidebarPositivePriceColor = orBlankPage(Color.Black, settings?.sidebarPositivePriceColor),
            activeMapFilterColor = orBlankPage(Color.Black, settings?.activeMapFilterColor),
            taxiScheduleBadgeBgColor = orBlankPage(Color.Black, settings?.taxiScheduleBadgeBgColor),
            taxiScheduleBadgeTextColor = orBlankPage(Color.Black, settings?.taxiScheduleBadgeTextColor),
        )

    /**
     * Each task runs in its own coroutine of viewModelScope, whose SupervisorJob keeps a failure
     * in one from cancelling the others; all are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            getUserAndRefreshToken(this)
        }
        viewModelScope.launch {
            observeUser(this)
        }
        viewModelScope.launch {
            observeSettings()
        }
    }

    /**
     * Passes getUser as the load step and getUserRetry as the error handler to DataLoader.load,
     * with the same scope given to both.
     */
    fun launchNavigationJob(scope: CoroutineScope) {
        DataLoader.load(effectsDispatcher,
            scope = scope,
            load = { getUser() },
            onError = { getUserRetry(scope, it) },
        )
    }

    fun markInitialNavigationCompleted() {
        initialNavigationCompleted = true
    }

    /** The theme colours from the remote settings (the fallback colour until they arrive). */
    val appColors get() = lazyUiState.value

    /** False once the settings say an update is required (the mandatory-update dialog is shown). */
    val isUpdateCheckPassed = MutableStateFlow(true)

    /**
     * True once the start knows where the user goes (registration or home): the same flag the
     * ready state waits for.
     */
    val isUserResolved get() = isLoading

    /** The splash shows its progress indicator while the start is still resolving the user. */
    val showProgress = combine(isLoading, isUpdateCheckPassed) { resolved, updateCheckPassed ->
        !resolved && updateCheckPassed
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /** Runs the start's requests (token refresh, user) with the screen's error handling. */
    val requestExecutor get() = effectsDispatcher

    /**
     * Forgets that the first navigation happened, so the next signed-in user is taken home again
     * (ObserveUserCoroutine).
     */
    fun clearSession() {
        initialNavigationCompleted = false
    }

    /**
     * Each helper builds a new lambda object around this view model on every call;
     * getUserAndRefreshToken, observeUser and getUserRetry also receive the launching coroutine's
     * scope.
     */
    private suspend fun getUserAndRefreshToken(scope: CoroutineScope) = GetUserAndRefreshTokenLambda(this, scope).invoke()

    private suspend fun observeUser(scope: CoroutineScope) = ObserveUserCoroutine(this).invoke(scope)

    private suspend fun observeSettings() = ObserveSettingsLambda(this).invoke()

    private suspend fun getUser() = GetUserLambda(this).invoke()

    private suspend fun getUserRetry(scope: CoroutineScope, error: Throwable) = GetUserRetryLambda(this, scope).invoke(error)
}
