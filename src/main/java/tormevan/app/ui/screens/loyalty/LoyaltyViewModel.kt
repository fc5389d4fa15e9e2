/*
 * Builds the loyalty screen state by combining the level stream from loyaltyUseCase with three
 * local flows: blockUi, joinLevelLoading and activeLevel. Each response also checks whether its
 * active level carries a join id and validTill that preferences have not yet recorded. If so, it
 * fires a refresh event, may show the level-finished dialog, and stores that join id so the same
 * join is not handled again. onLevelClick joins a level through DataLoader.load, marking the card
 * as loading and blocking the UI until the call completes.
 */
package tormevan.app.ui.screens.loyalty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import app.holder.ConfigBundle
import app.holder.invoke
import dagger.hilt.android.lifecycle.HiltViewModel
import dialog.showLevelFinishedDialog
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import storage.DataLoader
import app.data.rider.LocalizationLoader
import app.ui.navigation.Navigator
import app.preferences2.RiderAppPreferencesRepository
import tormevan.app.data.loyalty.ActiveLevel
import tormevan.app.data.loyalty.JoinLoyaltyLevelBody
import app.ui.navigation.NavigationEvent
import core.data.app.Localization
import java.util.TimeZone
import loyalty.loyaltyClearError
import tormevan.app.ui.screens.loyalty.LoyaltyUiState.Loading
import tormevan.app.ui.screens.loyalty.LoyaltyUiState.Success

@HiltViewModel
class LoyaltyViewModel @Inject constructor(
    private val authRepository: LocalizationLoader,
    val analytics: Navigator,
    private val loyaltyUseCase: ConfigBundle,
    private val levelRepository: RiderAppPreferencesRepository,
    private val navigator: DataLoader
) : ViewModel() {
    /**
     * Conflated, so trySend never suspends and several refreshes sent before collection collapse
     * into one pending event; receiveAsFlow hands each event to only one collector.
     */
    private val refreshEvents = Channel<Unit>(Channel.CONFLATED)
    val refreshState = refreshEvents.receiveAsFlow()

    /**
     * True while a join request runs; the screen ignores touches meanwhile.
     */
    private val blockUi = MutableStateFlow(false)
    /**
     * Id of the level whose join started last, or null before any join.
     */
    val joinLevelLoading = MutableStateFlow<Int?>(null)
    /**
     * Fed both by every response and by a successful join, so whichever arrived last is shown.
     */
    private val activeLevel = MutableStateFlow<ActiveLevel?>(null)

    /**
     * combine emits only once every source has emitted, and the three MutableStateFlows emit at
     * once, so Loading lasts until the first response arrives. WhileSubscribed(5000) keeps the
     * upstream alive for five seconds after the last subscriber leaves, so a short gap such as a
     * configuration change does not restart loading.
     */
    val loyaltyUiState: StateFlow<LoyaltyUiState> =
        combine(
            loyaltyUseCase(Unit)
                .onEach {
                    // The dialog check applies only to a level that has both a join id and an end
                    // date.
                    if (it.activeLevel?.joinId != null && it.activeLevel.validTill != null) {
                        // Reads the current preferences snapshot inside onEach, delaying this
                        // emission until it arrives.
                        val userPrefs = levelRepository.getPreferences().first()
                        // A stored id equal to this joinId means the dialog was already handled
                        // for this join.
                        if (userPrefs.loyaltyJoinIdForLevelFinishedDialog != it.activeLevel.joinId) {
                            val levelFinishedMessage = it.activeLevel.levelFinishedMessage
                            refreshEvents.trySend(Unit)
                            if (levelFinishedMessage != null)
                                showLevelFinishedDialog(levelFinishedMessage)
                            // The write runs in its own coroutine, so the emission does not wait
                            // for it.
                            viewModelScope.launch {
                                levelRepository.setLoyaltyJoinIdForLevelFinishedDialog(
                                    joinId = it.activeLevel.joinId,
                                )
                            }
                        }
                        // Both branches copy the response's active level, including null, into the
                        // local flow.
                        activeLevel.value = it.activeLevel
                    } else {
                        activeLevel.value = it.activeLevel
                    }
                },
            blockUi,
            joinLevelLoading,
            activeLevel
        ) { response, isBlocked, loadingLevelId, level ->
            Success(
                levels = response.levels,
                activeLevel = level,
                info = response.info,
                blockUi = isBlocked,
                joinLevelLoading = loadingLevelId
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Loading
        )

    init {
        // Records a OneSignal outcome named "loyalty" once per view model instance.
        OneSignal.sendOutcome("loyalty")
    }

    /** The translations the screen shows. */
    val t: StateFlow<Localization> = authRepository.localization()

    /** Set while the confetti of loyaltyConfettiCoroutine plays. */
    val isConfettiVisible = MutableStateFlow(false)

    /**
     * The Navigator here is the analytics property; it carries the NavigateUp event.
     */
    fun onBackButtonPressed() {
        analytics.sendEvent(NavigationEvent.NavigateUp)
    }

    /**
     * Joins the level [levelId] (POST user/loyalty/join): its card loads and the screen takes no
     * touches meanwhile; the level the backend then reports active becomes the active level.
     */
    fun onLevelClick(levelId: Int) {
        // The request body pairs the level id with the device's default time zone id; onComplete
        // clears the loyalty error and lifts blockUi.
        DataLoader.load(
            navigator,
            scope = viewModelScope,
            onStart = {
                joinLevelLoading.value = levelId
                blockUi.value = true
            },
            load = { loyaltyUseCase.state.joinLevel(JoinLoyaltyLevelBody(levelId, TimeZone.getDefault().id)) },
            onSuccess = { activeLevel.value = it.activeLevel },
            onComplete = {
                loyaltyClearError(this)()
                blockUi.value = false
            },
        )
    }
}
