/*
 * Drives a subscriptions screen by reading an area id from a URL-encoded JSON navigation argument
 * and feeding it, with the rider's last location and the user's fleet id, into a cached
 * subscriptions fetcher. Each fetched response writes its area back into areaId and reduces the
 * view state, clearing the loading flags and choosing a selected pass. User actions reduce the
 * state, send navigation events, or start a purchase through DataLoader. Purchase outcomes clear
 * isPurchaseInProgress, invalidate the fetcher or open error dialogs. State updates from fetches
 * happen only while something collects subscriptionsResponse.
 */
package tormevan.app.ui.screens.subscriptions

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable

import app.ui.base.BaseViewModel
import app.ui.base.Container

import com.onesignal.OneSignal
import com.squareup.moshi.Moshi

import apierror.dialog.ApiErrorNavigation

import app.fetch.CachedFetcher

import java.net.URLDecoder
import java.net.URLEncoder

import androidx.navigation.navOptions

import apierror.dialog.ApiErrorResponse

import app.subscriptions.ui.SubscriptionsFaqRouteHolder
import app.ui.navigation.NavigationEvent
import app.ui.subscription.areaClickContinuation
import app.ui.subscriptioncancel.SetFlagTrueLambda

import kotlinx.coroutines.launch

import state.SubscriptionState

import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionArgs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

import storage.DataLoader

import app.data.rider.LocalizationLoader

import moin.app.R

import tormevan.app.data.subscription.PurchaseResponseError
import tormevan.app.data.subscription.PurchaseResponseSuccess
import tormevan.app.data.subscription.Subscription
import tormevan.app.data.subscription.SubscriptionsResponse
import tormevan.app.location.RiderLocationObserver
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs

import xt.SubscriptionRepository

import app.preferences2.RiderAppPreferencesRepository

import app.usecases.ErrorDialogNavigator

import app.user.UserRepositoryImpl

class SubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: LocalizationLoader,
    private val subscriptionRepository: SubscriptionRepository,
    private val purchaseUseCase: DataLoader,
    val walletRepository: RiderAppPreferencesRepository,
    private val errorHandler: ErrorDialogNavigator,
    private val pricingService: UserRepositoryImpl,
    private val locationObserver: RiderLocationObserver,
) : BaseViewModel<SubscriptionViewModel.SubscriptionViewState>() {

    // Navigation arguments arrive as URL-encoded JSON
    private val areaId = MutableStateFlow(
        run {
            // A missing argument throws during construction, and the non-null assertion below
            // throws if the decoded JSON parses to null.
            val moshi = Moshi.Builder().build()
            val argument = savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set")
            // Only subAccountId is kept, and it may be null, in which case the fetcher falls back
            // to the stored default area.
            moshi.adapter(SubscriptionArgs::class.java).fromJson(URLDecoder.decode(argument, "utf-8"))!!.subAccountId
        },
    )
    val selectedAreaId: StateFlow<Int?> = areaId.asStateFlow()
    val purchaseConfirmationResultCode = "purchaseConfirmationResultCode"
    /**
     * These keys are passed as the API error dialog's resultCode, so the dialog's result can be
     * matched to the wallet or the payment-method flow.
     */
    val openWalletResultCode = "openWalletResultCode"
    val openPaymentMethodResultCode = "openPaymentMethodResultCode"

    @OptIn(SavedStateHandleSaveableApi::class)
    var openPaymentMethodAmount by savedStateHandle.saveable { mutableLongStateOf(-1L) }

    /**
     * Set true when a purchase starts and cleared by a status-1 success, by any error response, or
     * by a failed load.
     */
    private val isPurchaseInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val purchaseInProgressFlow: kotlinx.coroutines.flow.StateFlow<Boolean> =
        isPurchaseInProgress.asStateFlow()

    val container: Container<SubscriptionViewState> =
        Container(viewModelScope, SubscriptionViewState())

    override fun container() = container

    private val subscriptionsFetcher: CachedFetcher<SubscriptionsResponse> =
        subscriptionRepository.createSubscriptionsFetcher {
            val riderLocation = locationObserver.lastLocation.value
            val lat = riderLocation?.latitude
            val lng = riderLocation?.longitude
            val fleetId = selectedAreaId.value ?: walletRepository.getPreferences().first().subscriptionsDefaultAreaId

            val userId = pricingService.getUserFleetId()

            SubscriptionRepository.SubscriptionFetcherArgs(
                lat,
                lng,
                fleetId,
                userId,
            )
        }

    val subscriptionsResponse: StateFlow<SubscriptionsResponse?> =
        subscriptionsFetcher.flow.distinctUntilChanged().onEach {
            // The area in the response overrides the local one, so after onAreaClick(5) the
            // server's selectedAreaId decides which area is shown.
            areaId.value = it.selectedAreaId
            reduce(null) { val state = this
                state.copy(
                    isLoading = false,
                    isSubscriptionsForAreaLoading = false,
                    selectedSubscription =
                        if (it.subscriptions.isEmpty()) null else state.selectedSubscription
                            ?: it.subscriptions.first(),
                )
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null,
        )

    init {
        // Runs after the property initializers above, once per view model instance.
        OneSignal.sendOutcome("subscriptions")
    }

    /** The screen's refresh (SubscriptionRouteCollector): loads the passes again. */
    val refresher: SubscriptionState = SubscriptionState(subscriptionsFetcher)

    /**
     * Returns the current value only; it does not wait for pending reductions.
     */
    fun getState(): SubscriptionViewState = container.stateFlow.value

    fun onBackButtonClick() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    fun onSubscriptionItemClick(subscription: Subscription) {
        reduce(null, SelectSubscriptionStateUpdate(subscription))
    }

    fun onFaqClick() {
        navigator.sendEvent(SubscriptionsFaqRouteHolder.route)
    }

    /** Buys the selected pass: paid from the wallet the backend keeps (purchaseSubscription). */
    fun onPurchaseButtonClick() {
        // Without a selected pass the click does nothing.
        val selectedSubscription = getState().selectedSubscription ?: return
        // The pass id is passed as purchaseSubscription's subscriptionType.
        purchaseSubscription(selectedSubscription.id)
    }

    /** Another area: remembered as the default area, and the passes of that area are loaded. */
    fun onAreaClick(id: Int?) {
        // A null id or the already-selected area is ignored, so no reload or loading state is
        // triggered.
        if (id == null || id == areaId.value) return
        // The loading state is shown before areaId changes, and the refresh runs last inside the
        // coroutine, so the fetcher reads the new area.
        reduce(null, ShowLoadingStateUpdate)
        areaId.value = id
        viewModelScope.launch {
            areaClickContinuation(this@SubscriptionViewModel, id)
            refresher.refresh()
        }
    }

    fun onValidInClick() {
        reduce(null, SetDialogStateUpdate)
    }

    fun onValidInDialogDismissRequest() {
        reduce(null, ResetStateUpdate)
    }

    fun onValidForClick() {
        reduce(null) { copy(showValidForDialog = true) }
    }

    fun onValidForDismissRequest() {
        reduce(null) { copy(showValidForDialog = false) }
    }

    fun onSubscriptionPurchaseSuccessDialogDismissRequest() {
        reduce(null) { copy(showPurchaseSuccessDialog = false) }
    }

    /** Opens the cancel dialog for the user's subscription [subscriptionId]. */
    fun onCancelSubscriptionClick(subscriptionId: Int) {
        // The cancel arguments travel as JSON inside the route, mirroring how this screen's own
        // argument is decoded.
        val json = Moshi.Builder().build().adapter(CancelSubscriptionArgs::class.java)
            .toJson(CancelSubscriptionArgs(subscriptionId))
        navigator.sendEvent(
            NavigationEvent.NavigateTo(
                "cancelSubscriptionRoute/{argumentPlaceholder}".replace(
                    "{argumentPlaceholder}",
                    URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
                ),
                navOptions(SetFlagTrueLambda.Instance),
                null,
            )
        )
    }

    /** The cancel dialog's result (SubscriptionCanceledResult): the list is loaded again. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun onSubscriptionCanceled(result: Any?): Boolean {
        // Shows loading, then suspends until the refresh completes; the method always returns
        // true.
        reduce(null) { copy(isLoading = true) }
        refresher.refresh()
        return true
    }

    /** The API error dialog's result (its button's result code): see [NavigationResultHandler]. */
    suspend fun onApiError(result: Any?): Boolean {
        // Results that are not an ApiErrorResponse return true with no further handling; the
        // others are passed to NavigationResultHandler with this view model.
        val event = result as? ApiErrorResponse ?: return true
        return NavigationResultHandler(this).invoke(event)
    }

    fun purchaseSubscription(subscriptionType: Int) {
        // DataLoader runs onStart, then the suspending load in viewModelScope, and routes the
        // result to onSuccess or onError.
        DataLoader.load(purchaseUseCase,
            scope = viewModelScope,
            onStart = { isPurchaseInProgress.value = true },
            load = {
                subscriptionRepository.purchaseSubscription(subscriptionType)
            },
            onSuccess = { purchaseResponse ->
                when (purchaseResponse) {
                    is PurchaseResponseSuccess -> {
                        // Only status 1 changes the state; a success with any other status leaves
                        // the state and the progress flag as they are.
                        if (purchaseResponse.status == 1) {
                            reduce(null) {
                                this.copy(
                                    isLoading = true,
                                    isSubscriptionsForAreaLoading = false,
                                    showPurchaseSuccessDialog = true,
                                )
                            }
                            // Invalidating makes the fetcher load again; isLoading stays true
                            // until the next emission resets it in subscriptionsResponse's onEach.
                            subscriptionsFetcher.invalidate()
                            isPurchaseInProgress.value = false
                        }
                    }

                    is PurchaseResponseError -> {
                        // A null or unknown action shows the plain error dialog, REFRESH only
                        // reloads the passes, and the wallet and payment-method actions open the
                        // API error dialog with a result code.
                        when (purchaseResponse.action) {
                            null -> errorHandler.showErrorDialog(
                                purchaseResponse.messageTitle,
                                purchaseResponse.message,
                            )

                            "REFRESH" -> subscriptionsFetcher.invalidate()
                            "OPEN_WALLET", "OPEN_PAYMENT_METHOD" -> {
                                val dialogIcon =
                                    DialogIcon.ResDialogIcon(resId = R.drawable.subscriptions)
                                navigator.navigate(
                                    ApiErrorNavigation.`buildApiErrorDestination$default`(
                                        DialogArgs(
                                            message = purchaseResponse.message,
                                            buttonLocalizationKey = "continue.button.text",
                                            resultCode = if (purchaseResponse.action == "OPEN_PAYMENT_METHOD") {
                                                // The amount is kept in snapshot state, so it is written in a mutable snapshot
                                                Snapshot.withMutableSnapshot {
                                                    // A missing amount is stored as -1, the same value
                                                    // as no amount.
                                                    openPaymentMethodAmount = purchaseResponse.amount ?: -1L
                                                }
                                                // The payment-method code is chosen only after the
                                                // amount has been stored, so a result handler can
                                                // read the amount.
                                                openPaymentMethodResultCode
                                            } else {
                                                openWalletResultCode
                                            },
                                            icon = dialogIcon,
                                            title = purchaseResponse.messageTitle,
                                            negativeButtonLocalizationKey = "close.button",
                                        ),
                                        null, false, 6),
                                )
                            }

                            else -> errorHandler.showErrorDialog(
                                purchaseResponse.messageTitle,
                                purchaseResponse.message,
                            )
                        }
                        // Cleared for every error action, including REFRESH.
                        isPurchaseInProgress.value = false
                    }
                }
            },
            onError = {
                isPurchaseInProgress.value = false
                false
            },
        )
    }

    /**
     * Immutable screen state that is replaced through reduce and copy. Because dialog is typed
     * Nothing?, it can only ever be null.
     */
    data class SubscriptionViewState(
        val isLoading: Boolean = true,
        val isSubscriptionsForAreaLoading: Boolean = false,
        val selectedSubscription: Subscription? = null,
        val localizationKeysFromBackend: Map<String, String> = emptyMap(),
        val showPurchaseSuccessDialog: Boolean = false,
        val showValidInDialog: Boolean = false,
        val showValidForDialog: Boolean = false,
        /** A purchase is running (ClearSubscriptionStateUpdate ends it). */
        val isPurchaseLoading: Boolean = false,
        /** Whether the area sheet is shown (SetSheetStateUpdate / DefaultStateUpdate). */
        val isSheetVisible: Boolean = false,
        val dialog: Nothing? = null,
    ) : Container.ContainerState
}
