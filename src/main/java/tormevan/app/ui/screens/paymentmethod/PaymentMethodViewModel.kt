/*
 * Backs the payment methods screen. It loads the rider's methods through a cached fetcher, merges
 * them with the current selection into one UI state, and runs the actions for choosing a default,
 * deleting, adding or paying with a method. Whether args carry an amount decides the mode: with an
 * amount a tap pays, and without one it sets the default. Progress of an add or pay flow lives in
 * addPaymentMethodAction under an "-in-progress" suffix, which onContinue reads before showing the
 * success screen; that action, the add-payment-method JSON and its amount survive in the
 * SavedStateHandle. Results from screens opened from here arrive only while
 * observeNavigationResult collects them in the scope it is given.
 */
@file:Suppress("UNCHECKED_CAST")
package tormevan.app.ui.screens.paymentmethod

import storage.DataLoader
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.squareup.moshi.Moshi
import app.usecases.WebPaymentNavigator
import app.usecases.StripeIdealUseCase
import app.usecases.StripeBancontactUseCase
import app.ui.navigation.Navigator
import app.fetch.CachedFetcher
import app.payment3.PaymentUrlRepository
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import app.stripe2.StripeManager
import paymentsuccess.PaymentSuccessRoute
import app.payment2.PaymentRepository
import tormevan.app.data.payment.PaymentMethodsResponse
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import app.data.rider.LocalizationLoader
import androidx.compose.runtime.MutableState
import app.extensions.launchIn
import app.extensions.observeNavigationResult
import app.selection.SelectionResult
import app.ui.navigation.NavigationEvent
import app.ui.navigation2.NavigationResultKey
import app.usecases.BancontactPaymentContinuation
import app.usecases.BancontactPaymentIntentHandler
import app.usecases.StripeBancontactFailureContinuation
import dalletec.screen.DalleTecRoutes
import fenbetro.FenbeTroResult
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import paymentmethod.ChargeOrOpenPaymentUrlContinuation
import paymentmethod.ChargeOrOpenPaymentUrlErrorContinuation
import paymentmethod.ObserveNavigationCollectContinuation
import paymentmethod.ObserveNavigationEventContinuation
import paymentmethod.ObserveNavigationRefreshContinuation
import paymentmethod.ObserveNavigationResultContinuation
import paymentmethod.PaymentMethodAddCardCoroutine
import paymentmethod.PaymentMethodClickCoroutine
import paymentmethod.PaymentMethodGooglePayCoroutine
import paymentmethod.PaymentMethodSwipeDeleteCoroutine
import paymentmethod.StripeChargeHandler
import paymentmethod.StripeChargeWork
import paymentmethod.StripeNavigateToFenbeTroContinuation
import paymentmethod.SwipeDeleteContinuation
import paymentmethod.BankSelectionRoute
import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.data.payment.DeletePaymentMethodResponse
import tormevan.app.data.payment.PaymentMethod
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse
import tormevan.app.ui.screens.dalletec.DalleTecArgs
import tormevan.app.ui.screens.selection.SelectionArgs
import tormevan.app.ui.screens.selection.SelectionItem

/**
 * The injected dependencies are handed, through this instance, to the handler and continuation
 * objects that the actions below launch.
 */
@OptIn(SavedStateHandleSaveableApi::class)
class PaymentMethodViewModel(
    savedStateHandle: SavedStateHandle,
    val paymentRepository: PaymentRepository,
    val paymentStore: LocalizationLoader,
    @JvmField val analytics: DataLoader,
    @JvmField val eventBus: Navigator,
    @JvmField val mapper: StripeManager,
    val prefsStore: StripeBancontactUseCase,
    val errorReporter: StripeIdealUseCase,
    @JvmField val configProvider: WebPaymentNavigator,
    val featureFlags: PaymentUrlRepository
) : ViewModel() {

    /**
     * Holds the pending write of updateSelectedMethod, so that a newer call can cancel an older
     * write that has not run yet.
     */
    private var selectionJob: Job? = null

    /**
     * Arguments arrive as URL-encoded JSON under "argumentPlaceholder". A missing key throws. A
     * JSON that Moshi parses to null fails the cast, so the view model cannot be built without
     * valid args.
     */
    @JvmField
    val args: PaymentMethodArgs = Moshi.Builder().build()
        .adapter(PaymentMethodArgs::class.java)
        .fromJson(
            URLDecoder.decode(
                savedStateHandle.get<String>("argumentPlaceholder")
                    ?: throw Throwable("argumentPlaceholder not set"),
                "utf-8"
            )
        ) as PaymentMethodArgs

    /**
     * True only when an amount was passed, which means paying mode. It steers
     * onPaymentMethodClick, onContinue and clearSelectionInSnapshot.
     */
    private val redirectEnabled = args.amount != null

    /** Paying from this screen: a provider's payment page comes back to it. */
    @JvmField
    val keepBackStack = redirectEnabled

    /**
     * The highlighted method, with a loading flag. Null means nothing is selected yet, which lets
     * the first response preselect.
     */
    @JvmField
    val selectedMethodState = MutableStateFlow<PaymentMethodsUiState.Success.SelectedPaymentMethod?>(null)
    /**
     * Ids of methods swiped away, appended by onSwipeToDelete and exposed read-only through
     * refreshFlow. It is reset to empty whenever a later fetch result arrives.
     */
    @JvmField
    val refreshTrigger = MutableStateFlow<List<Any>>(emptyList())
    val refreshFlow: StateFlow<List<Any>> = refreshTrigger.asStateFlow()

    /**
     * Fetches with the args' controlFlow, amount and selectCorporate on the repository's scope. An
     * unauthorized answer clears the repository's cache cleaner.
     */
    @JvmField
    val paymentMethodsFetcher = CachedFetcher<PaymentMethodsResponse>(
        fetcher = { paymentRepository.getPaymentMethods(args.controlFlow, args.amount, args.selectCorporate) },
        dispatcher = paymentRepository.scope,
        onUnauthorized = { paymentRepository.cacheCleaner.clear() }
    ).apply {
        onResult = { response ->
            // The fetch runs on the repository's dispatcher; back stack entries are touched on the main thread.
            withContext(Dispatchers.Main) {
                // Hands the response's selected method to the home route's back stack entry under
                // "SelectedPaymentMethodResult", so each fetch result also updates that screen.
                eventBus.setResult(response.selectedPaymentMethod, "SelectedPaymentMethodResult", "homeRoute")
            }
        }
    }

    /**
     * Re-emits Success whenever either a new response or a new selection arrives, so a selection
     * change needs no refetch. It starts as Loading. Upstream stays active for 5 s after the last
     * collector leaves; after that, sharing restarts and withIndex counts from 0 again.
     */
    val paymentMethodUiState: StateFlow<PaymentMethodsUiState> = combine(
        paymentMethodsFetcher.flow.filterNotNull().withIndex().onEach { (index, response) ->
            // The first response only preselects when nothing is chosen yet; later ones replace the selection
            if (index == 0) {
                // Keeps a selection that is already set (for example, one made before the first
                // response) instead of overwriting it with the backend's choice.
                if (selectedMethodState.value == null) {
                    selectedMethodState.value = response.selectedPaymentMethodId?.let {
                        PaymentMethodsUiState.Success.SelectedPaymentMethod(it, false)
                    }
                }
            } else {
                // A fresh list comes from the backend, so the ids hidden after swipes are dropped
                // and the backend's selection replaces the local one.
                refreshTrigger.value = emptyList()
                selectedMethodState.value = response.selectedPaymentMethodId?.let {
                    PaymentMethodsUiState.Success.SelectedPaymentMethod(it, false)
                }
            }
        },
        selectedMethodState
    ) { indexed, selection ->
        val data = indexed.value
        // The list, the add options and the Stripe/merchant payment data all come from the latest
        // response; only the selection comes from selectedMethodState.
        PaymentMethodsUiState.Success(
            data.paymentMethods,
            selection,
            data.addPaymentMethods,
            data.stripePublicKey,
            data.merchantName,
            data.paymentCountryCode,
            data.paymentCurrencyCode,
            data.corporateMethod
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PaymentMethodsUiState.Loading)

    /**
     * "" means no add or pay flow is running. Otherwise it holds an action such as "ADD_CARD",
     * possibly with the "-in-progress" suffix. It is saveable, so it survives process recreation.
     */
    var addPaymentMethodAction by savedStateHandle.saveable { mutableStateOf("") }

    /**
     * snapshotFlow turns the Compose state into a flow that changes when a snapshot write is
     * applied, with "" as its initial value.
     */
    val addPaymentMethodActionFlow: StateFlow<String> = snapshotFlow { addPaymentMethodAction }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /** The add-payment-method being added, as its JSON (read back by the charge and the card-saving dialog). */
    @JvmField
    val selectedAddPaymentMethodDelegate: ReadWriteProperty<Any?, String> =
        savedStateHandle.saveable<String, MutableState<String>> { mutableStateOf("") }.provideDelegate(this, PaymentMethodViewModel::selectedAddPaymentMethod)

    /**
     * Read and written through the saveable delegate above. It appears as index 1 in
     * delegatedProperties.
     */
    private var selectedAddPaymentMethod by selectedAddPaymentMethodDelegate
    /**
     * -1 means no amount is set. onAddPaymentMethodClick stores the chosen option's amount here.
     */
    var amount by savedStateHandle.saveable { mutableLongStateOf(-1L) }

    /**
     * Despite the parameter name, onAddPaymentMethodClick passes the serialized AddPaymentMethod
     * JSON. The outer launch cancels the previous write before starting a new one, so after quick
     * repeated calls the last value wins.
     */
    fun updateSelectedMethod(methodId: String) {
        val scope = viewModelScope
        scope.launch {
            selectionJob?.cancel()
            selectionJob = scope.launch {
                selectedAddPaymentMethod = methodId
            }
        }
    }

    /**
     * The action reset is done in its own snapshot so that observers see it as one applied change.
     */
    fun clearSelectionInSnapshot() {
        Snapshot.withMutableSnapshot {
            addPaymentMethodAction = ""
        }
        // Only paying mode marks a row as loading. The copy keeps the id and drops the spinner,
        // and a null selection stays null.
        if (redirectEnabled) {
            selectedMethodState.value = selectedMethodState.value?.copy(loading = false)
        }
    }

    /**
     * In paying mode, success goes straight to the success screen; the route string is handed on
     * in its args, and the method exits early without invalidating the fetcher.
     */
    fun onContinue(paymentType: String?) {
        if (redirectEnabled) {
            eventBus.sendEvent(
                PaymentSuccessRoute.buildRoute(
                    PaymentSuccessArgs(paymentType, "paymentMethodRoute/{argumentPlaceholder}")
                )
            )
            clearSelectionInSnapshot()
            return
        }

        // Outside paying mode, the cached list is dropped first so that the next read fetches the
        // updated methods.
        paymentMethodsFetcher.invalidate()
        val action = addPaymentMethodAction
        // Only a flow marked in progress counts. For example, "GOOGLE_PAY-in-progress" matches,
        // while plain "ADD_IDEAL" (bank not yet confirmed) or "" does not, so no success screen is
        // shown for them.
        if (action == withInProgressSuffix("ADD_CARD") ||
            action == withInProgressSuffix("GOOGLE_PAY") ||
            action == withInProgressSuffix("ADD_BANCONTACT") ||
            action == withInProgressSuffix("ADD_IDEAL")
        ) {
            // The route is passed to the success screen only when args ask for afterSuccessPopUp;
            // otherwise null is passed.
            val route = if (!args.afterSuccessPopUp) null else "paymentMethodRoute/{argumentPlaceholder}"
            eventBus.sendEvent(PaymentSuccessRoute.buildRoute(PaymentSuccessArgs(paymentType, route)))
        }

        // Resetting the action means that a second onContinue finds "" and does not navigate
        // again.
        clearSelectionInSnapshot()
    }

    /** Leaves the payment methods. */
    fun onBackClick() {
        eventBus.sendEvent(NavigationEvent.PopBackStackUpTo("paymentMethodRoute/{argumentPlaceholder}", true))
    }

    /**
     * Follows what the screens opened from here send back to this route while [scope] lives: the
     * card-saving charge confirmed (the card is charged), the bank chosen for iDEAL, a card saved
     * on a provider's page or a corporate account changed (the list reloads), an error shown.
     */
    suspend fun observeNavigationResult(scope: CoroutineScope) {
        // Results sent back by screens opened from here are read from this route's own back stack
        // entry.
        val handle = eventBus.getSavedStateHandleFromBackStackEntrySafely("paymentMethodRoute/{argumentPlaceholder}")
        handle.observeNavigationResult<FenbeTroResult>(NavigationResultKey.FenbeTroNavigationResult, scope) { result ->
            val paymentMethodId = result.paymentMethodId
            // A result that names a payment method charges that card. A result without one starts
            // Google Pay for the amount in the result.
            if (paymentMethodId != null) stripeCharge(paymentMethodId)
            else mapper.launchGooglePay(result.amount)
            true
        }
        handle.launchIn(NavigationResultKey.ApiErrorNavigationResult, scope, ObserveNavigationResultContinuation(this, null))
        handle.launchIn(NavigationResultKey.PaymentSuccessNavigationResult, scope, ObserveNavigationEventContinuation(2, null))
        handle.launchIn(NavigationResultKey.WebPaymentCardAddedNavigationResult, scope, ObserveNavigationCollectContinuation(this, null))
        handle.observeNavigationResult<SelectionResult>(NavigationResultKey.SelectionNavigationResult, scope) { result ->
            NavigationResultObserver(this)(result)
        }
        // Each launchIn collects one result key in scope. The keys cover an API error, payment
        // success, a card added on a web page and the RenlaLor update.
        handle.launchIn(NavigationResultKey.RenlaLorUpdatedResult, scope, ObserveNavigationRefreshContinuation(this, null))
    }

    /**
     * A tap on a payment method: paying an amount pays it with that method; otherwise it becomes
     * the default (the row shows its loader until the backend answers, and goes back on failure).
     */
    fun onPaymentMethodClick(paymentMethod: PaymentMethod) {
        // In paying mode, a tap never changes the default; it pays instead.
        if (redirectEnabled) {
            chargeOrOpenPaymentUrl(paymentMethod)
            return
        }
        // The selection before the tap is kept so that the error and success handlers can compare
        // with it or put it back.
        val previous = selectedMethodState.value
        // The new selection is passed to the start handler, which runs before the request. This
        // lets the row change before the backend answers.
        val selected = PaymentMethodsUiState.Success.SelectedPaymentMethod(paymentMethod.id, false)
        // The casts adapt the handler objects to the suspend function types DataLoader.load
        // expects. Analytics is passed as the loader's first argument.
        @Suppress("UNCHECKED_CAST")
        DataLoader.load(
            analytics,
            viewModelScope,
            onStart = PaymentMethodSelectUpdate(this, selected, null) as suspend () -> Unit,
            load = PaymentMethodClickCoroutine(this, paymentMethod, null) as suspend () -> SetPaymentMethodAsSelectedResponse,
            onSuccess = PaymentMethodSelectionResultHandler(this, selected, previous, null) as suspend (SetPaymentMethodAsSelectedResponse) -> Unit,
            onError = PaymentMethodClickErrorHandler(this, previous, null) as suspend (Throwable) -> Boolean,
        )
    }

    /** A payment method swiped away: it is hidden at once and removed at the backend (it comes back if that fails). */
    fun onSwipeToDelete(paymentMethodId: String) {
        // The id is appended before the request runs, so the method disappears at once. For
        // example, swiping "a" on an empty list gives ["a"].
        refreshTrigger.value = refreshTrigger.value + paymentMethodId
        @Suppress("UNCHECKED_CAST")
        DataLoader.load(
            analytics,
            viewModelScope,
            load = PaymentMethodSwipeDeleteCoroutine(this, paymentMethodId, null) as suspend () -> DeletePaymentMethodResponse,
            onSuccess = PaymentMethodSwipeDeleteHandler(this, paymentMethodId, null) as suspend (DeletePaymentMethodResponse) -> Unit,
            onError = SwipeDeleteContinuation(this, paymentMethodId, null) as suspend (Throwable) -> Boolean,
        )
    }

    /**
     * A way to add a payment method was chosen: it is kept (with its amount) while its flow runs;
     * a card is chosen in Stripe's chooser, Google Pay pays its amount, iDEAL first asks for the
     * bank, Bancontact confirms a payment intent at Stripe, any other provider opens its page.
     */
    fun onAddPaymentMethodClick(addPaymentMethod: AddPaymentMethod) {
        // Action and amount are written in one snapshot, so observers never see a new action
        // paired with the old amount.
        Snapshot.withMutableSnapshot {
            addPaymentMethodAction = addPaymentMethod.action
            amount = addPaymentMethod.amount
        }
        // The full option is stored as JSON in saved state, so later steps can read it back even
        // after process recreation.
        updateSelectedMethod(Moshi.Builder().build().adapter(AddPaymentMethod::class.java).toJson(addPaymentMethod))
        when (addPaymentMethod.action) {
            "ADD_CARD" -> viewModelScope.launch(block = PaymentMethodAddCardCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
            "GOOGLE_PAY" -> {
                // Google Pay is marked in progress before it starts, turning "GOOGLE_PAY" into
                // "GOOGLE_PAY-in-progress", so onContinue shows the success screen when it ends.
                Snapshot.withMutableSnapshot { addPaymentMethodAction = withInProgressSuffix(addPaymentMethodAction) }
                viewModelScope.launch(block = PaymentMethodGooglePayCoroutine(this, addPaymentMethod, null) as suspend CoroutineScope.() -> Unit)
            }
            "ADD_IDEAL" -> {
                // Without a selection dialog, nothing more happens here; the action stays unmarked
                // until a bank result comes back.
                val selection = addPaymentMethod.selectionDialog
                if (selection != null) {
                    eventBus.sendEvent(
                        BankSelectionRoute.buildRoute(SelectionArgs(selection.title, selection.items.map { SelectionItem(it.id, it.text) }))
                    )
                }
            }
            "ADD_BANCONTACT" -> {
                // Bancontact is marked in progress first. Its loader runs on the use case's
                // paymentService, and on failure the continuation is given a
                // ResetPaymentInputAction for this view model.
                Snapshot.withMutableSnapshot { addPaymentMethodAction = withInProgressSuffix(addPaymentMethodAction) }
                @Suppress("UNCHECKED_CAST")
                DataLoader.load(
                    prefsStore.paymentService,
                    viewModelScope,
                    load = BancontactPaymentContinuation(prefsStore, addPaymentMethod.amount),
                    onSuccess = BancontactPaymentIntentHandler(prefsStore, mapper) as suspend (Any?) -> Unit,
                    onError = StripeBancontactFailureContinuation(ResetPaymentInputAction(this), null) as suspend (Throwable) -> Boolean,
                )
            }
            else -> chargeOrOpenPaymentUrl(addPaymentMethod.paymentProvider, addPaymentMethod.amount, null)
        }
    }

    /** The corporate (business) accounts row: opens the list of the rider's corporate accounts. */
    fun onCorporateMethodClick(action: String) {
        // Opens the corporate accounts screen with the args' controlFlow. The action parameter is
        // not read.
        eventBus.sendEvent(DalleTecRoutes.buildRoute(DalleTecArgs(args.controlFlow)))
    }

    /** A card was chosen in Stripe's chooser for the card being added: its saving charge is confirmed first. */
    fun onStripePaymentMethod(paymentMethodId: String) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = StripeNavigateToFenbeTroContinuation(this, paymentMethodId, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Charges the card [stripeToken] the amount of the payment method being added ([PaymentMethodStripeChargeRunner]). */
    fun stripeCharge(stripeToken: String) {
        // The runner receives both this view model and the launched coroutine's scope, and is
        // invoked inside that scope.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch { (PaymentMethodStripeChargeRunner(this@PaymentMethodViewModel, this, stripeToken, null) as suspend CoroutineScope.() -> Unit)(this) }
    }

    /** Stripe (3-D Secure, iDEAL, Bancontact, Google Pay) finished the payment and the backend booked it. */
    fun onStripePaymentSuccess() = onContinue(null)

    /**
     * Pays the amount of [args] with [paymentMethod]: a saved card is charged, the wallet's other
     * providers open their payment page.
     */
    fun chargeOrOpenPaymentUrl(paymentMethod: PaymentMethod) {
        // Without an amount there is nothing to pay, so the call does nothing. This is only
        // reached in paying mode.
        val amount = args.amount ?: return
        // Marks the tapped row as loading while the payment runs.
        selectedMethodState.value = PaymentMethodsUiState.Success.SelectedPaymentMethod(paymentMethod.id, true)
        // Only saved Stripe cards are charged directly. The action becomes "PAY-in-progress" for
        // the duration of the charge.
        if (paymentMethod.paymentProvider == "STRIPE") {
            Snapshot.withMutableSnapshot { addPaymentMethodAction = withInProgressSuffix("PAY") }
            // On failure, clearing removes the row's spinner and resets the action. Returning
            // false hands the error back to DataLoader's own handling.
            DataLoader.load(
                analytics,
                viewModelScope,
                load = StripeChargeWork(this, paymentMethod.id, amount, null) as suspend () -> StripeChargeResponse,
                onSuccess = StripeChargeHandler(this, null) as suspend (StripeChargeResponse) -> Unit,
                onError = { clearSelectionInSnapshot(); false },
            )
        } else {
            // Other providers reuse the payment-page request and pass the tapped method's id.
            chargeOrOpenPaymentUrl(paymentMethod.paymentProvider, amount, paymentMethod.id)
        }
    }

    /** Asks [provider] for a payment page for [amount] ([ChargeOrOpenPaymentUrlContinuation] opens it). */
    fun chargeOrOpenPaymentUrl(provider: String, amount: Long, paymentMethodId: String?) {
        // paymentMethodId is non-null when paying with a saved method and null when adding a new
        // one. The page request goes through the PaymentUrlRepository held as featureFlags.
        @Suppress("UNCHECKED_CAST")
        DataLoader.load(
            analytics,
            viewModelScope,
            load = { featureFlags.requestPaymentUrl(provider, amount, paymentMethodId) },
            onSuccess = ChargeOrOpenPaymentUrlContinuation(this, provider, null) as suspend (PaymentRequestResponse) -> Unit,
            onError = ChargeOrOpenPaymentUrlErrorContinuation(this, null) as suspend (Throwable) -> Boolean,
        )
    }

    /**
     * Shared helpers and property metadata used by the view model and the handlers it launches.
     */
    companion object {
        /**
         * Idempotent: "ADD_CARD" becomes "ADD_CARD-in-progress", and applying it again returns the
         * same string, so a flow is never marked twice.
         */
        fun withInProgressSuffix(baseAction: String): String =
            if (!baseAction.endsWith("-in-progress")) "$baseAction-in-progress" else baseAction

        /** The view model's saved properties, in the order the handlers index them (1: the add-payment-method JSON). */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            PaymentMethodViewModel::addPaymentMethodAction,
            PaymentMethodViewModel::selectedAddPaymentMethod,
            PaymentMethodViewModel::amount,
        )
    }
}
