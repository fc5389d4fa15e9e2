package tormevan.app.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.rider.LocalizationLoader
import app.data.rider.RiderDataSource
import app.data.rider.RiderSettingsCache
import app.home.compose.GetUserAgainAfterDelayAction
import app.map.MapStateHolder
import app.preferences2.RiderAppPreferencesRepository
import app.ui.navigation.Navigator
import app.user.UserRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import storage.DataLoader
import app.rent.repository.RentRepository
import tormevan.app.location.RiderLocationObserver
import app.home.compose.ControlFlowType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import tormevan.app.data.app.ControlFlow
import tormevan.app.data.user.User
import tormevan.app.data.app.CurrentFlowResponse
import app.home.compose.CurrentFlowLoader
import app.home.compose.ResetNeverAskAgainLocationAction
import app.home.compose.ResetNotificationPermissionAction
import app.home.compose.SetNeverAskAgainPostNotificationPermissionCoroutine
import app.home.compose.ObserveDeepLinkScreenAction
import app.home.compose.ObserveUserVerificationAction
import app.home.compose.PaymentMethodNavigation
import app.home.compose.UserCheckAction
import app.home.compose.UserErrorHandler

class HomeViewModel(
    private val authRepository: LocalizationLoader,
    val vehicleRepository: Navigator,
    val zoneRepository: RiderAppPreferencesRepository,
    val userRepository: UserRepositoryImpl,
    val settingsRepository: RiderSettingsCache,
    private val bookingRepository: MapStateHolder,
    val paymentRepository: DataLoader,
    val navigator: RiderDataSource,
    private val rentalRepository: RentRepository,
    private val locationObserver: RiderLocationObserver
) : ViewModel() {


    /**
     * Suspends until the first non-null user arrives, then ends; the value is discarded and the
     * job is cancelled with the ViewModel.
     */
    init {
        viewModelScope.launch {
            userRepository.userFlow.filterNotNull().first()
        }
    }

    companion object {
        /**
         * Only one delayed user refresh may run at a time: any earlier job is cancelled before a
         * new one is launched and stored.
         */
        fun restartPendingJob(
            model: HomeViewModel,
            scope: CoroutineScope,
        ) {
            val pendingJob = model.pendingJob
            if (pendingJob != null) {
                pendingJob.cancel(null)
            }
            // The job runs in the caller's scope, not viewModelScope, so it stops when that scope
            // is cancelled.
            model.pendingJob = scope.launch(block = GetUserAgainAfterDelayAction(model, scope))
        }

        /** The user still waits for verification: the delayed reload (re)starts. */
        @JvmStatic
        fun replaceJob(model: HomeViewModel, scope: CoroutineScope) = restartPendingJob(model, scope)
    }

    private var drawerJob: Job? = null
    private var pendingJob : Job? = null

    /**
     * One slot with DROP_OLDEST makes tryEmit never fail or suspend; if nobody collects, repeated
     * taps collapse into a single pending event.
     */
    private val _events = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val drawerEventFlow: SharedFlow<Unit> = _events.asSharedFlow()

    val drawerJobLeftPart2 = MutableStateFlow(false)
    val currentDrawerJobLeftPart2: StateFlow<Boolean> = drawerJobLeftPart2.asStateFlow()


    /**
     * A new tap cancels any user fetch still running from an earlier tap.
     */
    fun openNavigationDrawer() {
        drawerJob?.cancel()
        drawerJob = viewModelScope.launch {
            try {
                // Failures are swallowed so a failed fetch never crashes the scope; the result is
                // not used here.
                userRepository.getUser()
            } catch (e: Exception) {
                return@launch
            }
        }


        // The drawer event is sent at once, without waiting for the user fetch.
        _events.tryEmit(Unit)
    }

    /** Whether the home screen shows its loading overlay (set by the screen's callbacks). */
    val loadingState = MutableStateFlow(false)

    /** The user as last reloaded by the delayed refresh. */
    var currentUser: User? = null

    /** A failed background reload of the user shows nothing; it is only logged (true = handled). */
    fun showErrorMessage(error: Throwable): Boolean {
        Timber.e(error)
        return true
    }

    val localizationRepository: LocalizationLoader get() = authRepository

    val preferencesRepository: RiderAppPreferencesRepository get() = zoneRepository

    val mapState: MapStateHolder get() = bookingRepository

    val locationTracker: RiderLocationObserver get() = locationObserver

    val openSidebarEvents: SharedFlow<Unit> get() = drawerEventFlow

    fun openSidebar() = openNavigationDrawer()

    private val controlFlowsVisible = MutableStateFlow(true)

    /**
     * Whether the mode switcher (sharing / taxi / rental) may show: the home views hide it while
     * their cards or flows need the bottom of the screen (the screen shows it only with more than
     * one mode).
     */
    val showControlFlows: StateFlow<Boolean> = controlFlowsVisible.asStateFlow()

    /** A home view tells whether its bottom is free for the mode switcher. */
    fun onPrimaryAction(visible: Boolean) {
        controlFlowsVisible.value = visible
    }

    /** Where other screens leave their results for home (the home entry's saved state). */
    val navigationResults: Navigator get() = vehicleRepository

    /**
     * A card was added through the payment-card flow started from home (its result): the payment
     * methods open for the flow it was added for, to pick it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun onPaymentCardAdded(result: Any?) {
        (PaymentMethodNavigation(this, null) as suspend (Any?) -> Any?).invoke(result)
    }

    /**
     * While the home screen is started: the user is asked again and, while not verified yet (or
     * documents are still required), asked again every 30 seconds, so the header follows the check.
     */
    fun observePaymentState(scope: CoroutineScope) {
        DataLoader.load(paymentRepository,
            scope,
            load = { userRepository.getUser() },
            onSuccess = UserCheckAction(this, scope, null) as suspend (User) -> Unit,
            onError = UserErrorHandler(this, scope, null) as suspend (Throwable) -> Boolean,
        )
    }

    /**
     * The home screen's observers for its lifetime: a deep link to a screen (loyalty) opens it, and
     * a user who becomes unverified starts the delayed reloads.
     */
    fun launchObservers(scope: CoroutineScope) {
        scope.launch { ObserveDeepLinkScreenAction(this@HomeViewModel).invoke() }
        scope.launch { ObserveUserVerificationAction(this@HomeViewModel, scope).invoke() }
    }

    /**
     * The mode the home screen shows: the current one while the rider's settings still offer it,
     * otherwise the first offered mode (on first launch there is no current one yet).
     */
    suspend fun selectControlFlowType(controlFlows: List<ControlFlow>, current: ControlFlowType?, isFirstLaunch: Boolean): ControlFlowType? {
        val offered = controlFlows.mapNotNull { flow -> ControlFlowType.values().firstOrNull { it.value == flow.type } }
        if (current != null && current in offered) return current
        // On the first launch with a choice of modes, the server says which flow the rider is in
        // (an ongoing taxi ride or rental is resumed); a failed or unknown answer keeps the first.
        if (isFirstLaunch && offered.size > 1) {
            val flow = try {
                (CurrentFlowLoader(this).run() as CurrentFlowResponse).flow
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                Timber.e(e)
                null
            }
            offered.firstOrNull { it.value == flow }?.let { return it }
        }
        return offered.firstOrNull()
    }

    fun setNeverAskAgainPostNotificationPermission() {
        viewModelScope.launch { SetNeverAskAgainPostNotificationPermissionCoroutine(this@HomeViewModel).run() }
    }

    fun resetNeverAskAgainPostNotificationPermission() {
        viewModelScope.launch { ResetNotificationPermissionAction(this@HomeViewModel)() }
    }

    fun setNeverAskAgainLocationPermission() {
        viewModelScope.launch { zoneRepository.setNeverAskAgainLocationPermission() }
    }

    fun resetNeverAskAgainLocationPermission() {
        ResetNeverAskAgainLocationAction(this)()
    }
}
