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

class HomeViewModel(
    private val authRepository: LocalizationLoader,
    private val vehicleRepository: Navigator,
    private val zoneRepository: RiderAppPreferencesRepository,
    private val userRepository: UserRepositoryImpl,
    private val settingsRepository: RiderSettingsCache,
    private val bookingRepository: MapStateHolder,
    private val paymentRepository: DataLoader,
    private val navigator: RiderDataSource,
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

}
