package tormevan.app.ui.screens.wallet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.rider.LocalizationLoader
import app.fetch.CachedFetcher
import app.payment2.PaymentRepository
import app.payment2.stripeCharge
import app.payment2.walletFetcher
import app.payment2.walletFetcherAwait
import app.payment3.PaymentUrlRepository
import app.stripe2.StripeManager
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.navigation.NavigationEvent
import app.usecases.ErrorDialogNavigator
import app.usecases.WebPaymentNavigator
import app.user.UserRepositoryImpl
import app.addpromocode.AddPromoCodeRoute
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import fenbetro.FenbeTroResult
import fenbetro.buildRoute
import garvitec.createRoute
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import paymentmethod.PaymentMethodRouteKt
import storage.DataLoader
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.data.payment.WalletResponse
import tormevan.app.data.user.User
import tormevan.app.ui.screens.fenbetro.FenbeTroArgs
import tormevan.app.ui.screens.paymentaddcard.GarviTecArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs

/**
 * The wallet screen (route "walletRoute/{argumentPlaceholder}"): balance, top-up options, paying a
 * debt or a required amount, adding a card, auto top-up and the way to the promo code screen.
 *
 * Payments go through the payment repository (Stripe charge of a saved card), the payment-URL
 * repository (a provider's hosted payment page) and the Stripe manager (Google Pay, 3-D Secure);
 * the screen's Stripe host answers with [onStripePaymentMethod] and the onStripePaymentResult*
 * calls. [navigator] is set by the view model component after construction.
 */
class WalletViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: LocalizationLoader,
    val paymentRepository: PaymentRepository,
    val paymentUrlRepository: PaymentUrlRepository,
    val loader: DataLoader,
    val userRepository: UserRepositoryImpl,
    val stripeManager: StripeManager,
    val webPaymentNavigator: WebPaymentNavigator,
) : BaseViewModel<WalletViewModel.WalletViewState>() {

    /**
     * What the wallet is busy with: the payment in progress decides the amount that a chosen card
     * or Google Pay is charged, and the screen shows its sheets and loaders from it.
     */
    enum class UiState {
        None,
        Debt,
        AddEditCard,
        PromoAddCard,
        AutoTopUp,
        TopUp,
        TopUpInProgress,
        PayRequiredAmount,
        DebtInProgress,
        AddEditCardInProgress,
        PromoAddCardInProgress,
        AutoTopUpInProgress,
    }

    /** The amount (formatted) of a finished payment, shown in the success dialog. */
    data class PaymentSuccess(val amount: String?)

    /**
     * autoTopUpEnabled is null until the wallet data arrives; the switch follows the user's
     * change at once and goes back when saving it fails.
     */
    data class WalletViewState(
        val autoTopUpEnabled: Boolean? = null,
        val paymentSuccess: PaymentSuccess? = null,
        val dialog: Nothing? = null,
    ) : Container.ContainerState

    /**
     * The arguments arrive as URL-encoded JSON under "argumentPlaceholder"; without them the view
     * model cannot be built.
     */
    val args: WalletArgs = Moshi.Builder().build()
        .adapter(WalletArgs::class.java)
        .fromJson(
            URLDecoder.decode(
                savedStateHandle.get<String>(ARG_PLACEHOLDER) ?: throw Throwable("argumentPlaceholder not set"),
                "utf-8"
            )
        )!!

    private val savedState = savedStateHandle

    /** Saved, so a payment that sent the user to another screen is still known on return. */
    val uiState: StateFlow<UiState> = savedStateHandle.getStateFlow(KEY_UI_STATE, UiState.None)

    /** The chosen top-up option (index into the wallet's options); -1 until one is chosen. */
    var selectedOptionIndex: Int
        get() = savedState[KEY_SELECTED_OPTION] ?: -1
        set(value) {
            savedState[KEY_SELECTED_OPTION] = value
        }

    private val selectedOptionFlow: StateFlow<Int> = savedStateHandle.getStateFlow(KEY_SELECTED_OPTION, -1)

    /** The amount (cents) of the payment in progress, kept while a card is chosen or confirmed. */
    private var pendingAmount: Long
        get() = savedState[KEY_PENDING_AMOUNT] ?: 0L
        set(value) {
            savedState[KEY_PENDING_AMOUNT] = value
        }

    /** True once the required amount of [args] has been asked for, so it is asked only once. */
    var payRequiredAmountShown: Boolean
        get() = savedState[KEY_REQUIRED_SHOWN] ?: false
        set(value) {
            savedState[KEY_REQUIRED_SHOWN] = value
        }

    /** True once the card adding that [args] asks for has been opened. */
    private var addCard: Boolean
        get() = savedState[KEY_ADD_CARD] ?: false
        set(value) {
            savedState[KEY_ADD_CARD] = value
        }

    private val walletFetcher = CachedFetcher(
        { paymentRepository.walletFetcher(args.controlFlow) },
        paymentRepository.scope,
        null,
        { paymentRepository.walletFetcherAwait() }
    )

    /** The wallet data (top-up options, provider, auto top-up) of the flow in [args]. */
    val wallet: StateFlow<WalletResponse?> = walletFetcher.flow
        .onEach { response ->
            reduce(null) { copy(autoTopUpEnabled = response.isAutoTopUpEnabled) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** The signed-in user (balance, debt, saved card). */
    val userState: StateFlow<User?> = userRepository.userFlow

    /** The amount (cents) of the chosen top-up option; 0 while none is chosen. */
    val topUpAmount: StateFlow<Long> = combine(wallet, selectedOptionFlow) { response, index ->
        response?.topUpOptions?.getOrNull(index)?.value?.toLong() ?: 0L
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    /**
     * Emits whether the required amount of [args] was already asked for; the screen starts that
     * payment when it reads false and an amount is required.
     */
    val balanceSufficient: Flow<Boolean> = savedStateHandle.getStateFlow(KEY_REQUIRED_SHOWN, false)

    val container = Container(viewModelScope, WalletViewState(), onInitialState = ::onStart)

    override fun container() = container

    /** The screen state as a flow the screen collects. */
    fun viewState(): StateFlow<WalletViewState> = container.state

    fun setState(state: UiState) {
        savedState[KEY_UI_STATE] = state
    }

    private var started = false

    /**
     * Runs each time the screen starts collecting its state: the first time it reports the visit
     * and opens card adding when [args] asks for it; every time it follows the results other
     * screens send back to the wallet and refreshes the user every minute while collected.
     */
    private fun onStart(context: CoroutineContext) {
        val scope = CoroutineScope(context)
        if (!started) {
            started = true
            OneSignal.sendOutcome("wallet")
            if (args.isNeedAddCard && !addCard) {
                setState(UiState.AddEditCard)
                addCard = true
                navigator.sendEvent(
                    createRoute(GarviTecArgs(onDismissPopUpTo = ROUTE, controlFlow = args.controlFlow))
                )
            }
        }
        scope.launch { observeNavigationResults(this) }
        scope.launch { refreshUserPeriodically() }
    }

    private suspend fun observeNavigationResults(scope: CoroutineScope) {
        val handle = navigator.getSavedStateHandleFromBackStackEntrySafely(ROUTE)
        fun observe(key: String, onResult: suspend (Any) -> Unit) {
            scope.launch {
                handle.getStateFlow<Any?>(key, null).filterNotNull().collect { value ->
                    // Cleared first, so the result is handled once (the flow stays, for the next one).
                    handle[key] = null
                    onResult(value)
                }
            }
        }
        observe("WebPaymentSuccessNavigationResult") { onPaymentDone(null) }
        observe("PaymentSuccessNavigationResult") { onPaymentDone(null) }
        observe("WebPaymentCardAddedNavigationResult") { onCardAdded() }
        observe("PaymentCardAddedNavigationResult") { onCardAdded() }
        observe("GarviTecNavigationResult") { startAddCard() }
        observe("FenbeTroNavigationResult") { result ->
            if (result is FenbeTroResult) {
                val paymentMethodId = result.paymentMethodId
                if (paymentMethodId != null) charge(paymentMethodId, result.amount)
                else requestWebPayment(result.amount)
            }
        }
    }

    /** Reloads the user every 60 s (balance and debt change outside the app too). */
    private suspend fun refreshUserPeriodically() {
        while (currentCoroutineContextActive()) {
            delay(REFRESH_INTERVAL_MS)
            try {
                userRepository.getUser()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                timber.log.Timber.e(e)
            }
        }
    }

    private suspend fun currentCoroutineContextActive() = kotlin.coroutines.coroutineContext.isActive

    fun onBack() {
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo(ROUTE, true))
    }

    fun onTopUpOption(index: Int) {
        selectedOptionIndex = index
    }

    /**
     * Starts a top-up: the top-up sheet shows the wallet's options with the chosen one (the
     * wallet's default option when none is chosen yet) marked; its button pays it ([onAddCard]).
     */
    fun onAddBalance() {
        viewModelScope.launch {
            val response = wallet.filterNotNull().first()
            val index = selectedOptionIndex.takeIf { it >= 0 }
                ?: response.topUpOptions.indexOfFirst { it.value == response.defaultOption }.takeIf { it >= 0 }
                ?: 0
            if (response.topUpOptions.getOrNull(index) == null) return@launch
            onTopUpOption(index)
            setState(UiState.TopUp)
        }
    }

    /** Pays the user's debt. */
    fun onPayDebt() {
        viewModelScope.launch {
            val response = wallet.filterNotNull().first()
            val debt = userRepository.userFlow.filterNotNull().first().debt ?: 0L
            setState(UiState.Debt)
            pay(response, debt)
        }
    }

    /** Pays the amount [args] requires (asked once per screen). */
    fun requirePayAmount() {
        if (args.requiredAmount <= 0L) return
        payRequiredAmountShown = true
        setState(UiState.PayRequiredAmount)
        viewModelScope.launch { pay(wallet.filterNotNull().first(), args.requiredAmount) }
    }

    /**
     * The top-up sheet's button: pays the chosen option (for Stripe, with a card chosen in
     * Stripe's card chooser). Outside a top-up it adds (or replaces) the saved card.
     */
    fun onAddCard() {
        viewModelScope.launch {
            val response = wallet.filterNotNull().first()
            val option = response.topUpOptions.getOrNull(selectedOptionIndex)
            if (uiState.value == UiState.TopUp && option != null) {
                pay(response, option.value.toLong())
            } else {
                setState(UiState.AddEditCard)
                startAddCard()
            }
        }
    }

    /** Opens the payment methods of the flow. */
    fun onPaymentCardClick() {
        navigator.sendEvent(
            PaymentMethodRouteKt.buildDefaultRoute(
                PaymentMethodArgs(controlFlow = args.controlFlow, afterSuccessPopUp = args.afterSuccessPopUp)
            )
        )
    }

    /**
     * Opens the promo code screen; when the wallet asks for a saved card before a code can be
     * entered and the user has none, card adding comes first (and the promo screen after it).
     */
    fun onPromo() {
        viewModelScope.launch {
            val response = wallet.filterNotNull().first()
            val user = userRepository.userFlow.filterNotNull().first()
            if (!response.isSaveCardRequiredToEnterPromoCode || user.isCreditCardSaved) {
                navigator.sendEvent(AddPromoCodeRoute.addPromoCodeRoute)
                return@launch
            }
            setState(UiState.PromoAddCard)
            navigator.sendEvent(createRoute(GarviTecArgs(controlFlow = args.controlFlow)))
        }
    }

    /** Opens the ride history of the flow. */
    fun onHistory() {
        val json = Moshi.Builder().build().adapter(RideHistoryListArgs::class.java)
            .toJson(RideHistoryListArgs(args.controlFlow))
            .replace("%", "%25")
            .replace("+", "%2B")
        navigator.sendEvent(
            NavigationEvent.NavigateTo(
                "rideHistoryListRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(json, "utf-8")),
                null,
                null
            )
        )
    }

    /** Turns auto top-up on or off; the switch goes back when saving fails. */
    fun onAutoTopUpChanged(enabled: Boolean) {
        setState(UiState.AutoTopUp)
        reduce(null) { copy(autoTopUpEnabled = enabled) }
        DataLoader.load(
            loader,
            viewModelScope,
            onStart = { setState(UiState.AutoTopUpInProgress) },
            load = { userRepository.setAutoTopUpEnabled(enabled) },
            onError = {
                reduce(null) { copy(autoTopUpEnabled = !enabled) }
                false
            },
            onComplete = { setState(UiState.None) },
        )
    }

    /** A card was chosen in the Stripe sheet: a new card is confirmed first (its saving charge), a saved one is charged. */
    fun onStripePaymentMethod(paymentMethodId: String) {
        viewModelScope.launch {
            val response = wallet.filterNotNull().first()
            when (uiState.value) {
                UiState.AddEditCard, UiState.PromoAddCard -> navigator.sendEvent(
                    buildRoute(
                        FenbeTroArgs(
                            amount = response.stripeSaveCardAmount ?: 0L,
                            amountFormatted = response.stripeSaveCardAmountFormatted ?: "",
                            paymentMethodId = paymentMethodId,
                            paymentProvider = STRIPE,
                            onDismissPopUpTo = if (args.isNeedAddCard) ROUTE else null,
                        )
                    )
                )
                else -> charge(paymentMethodId, pendingAmount)
            }
        }
    }

    /** Pays the payment in progress with Google Pay (through Stripe); adding a card first asks for its saving charge. */
    fun onStripeUseGooglePay() {
        viewModelScope.launch {
            val response = wallet.filterNotNull().first()
            when (uiState.value) {
                UiState.AddEditCard, UiState.PromoAddCard -> navigator.sendEvent(
                    buildRoute(
                        FenbeTroArgs(
                            amount = response.googlePaySaveCardAmount,
                            amountFormatted = response.googlePaySaveCardAmountFormatted,
                            paymentMethodId = null,
                            paymentProvider = STRIPE,
                            onDismissPopUpTo = if (args.isNeedAddCard) ROUTE else null,
                        )
                    )
                )
                else -> stripeManager.launchGooglePay(pendingAmount)
            }
        }
    }

    /** Stripe reported the payment (or its 3-D Secure step) as done. */
    fun onStripePaymentResultSuccess() {
        viewModelScope.launch { onPaymentDone(null) }
    }

    /** Stripe reported the payment as failed or cancelled: nothing was paid. */
    fun onStripePaymentResultError() {
        setState(UiState.None)
    }

    fun onPaymentSuccessDialogDismissRequest() {
        reduce(null) { copy(paymentSuccess = null) }
        if (args.afterSuccessPopUp) onBack()
    }

    /**
     * Pays [amount]: through the payment methods screen when the wallet uses one, through the
     * Stripe sheet for Stripe (the chosen card comes back through [onStripePaymentMethod]), or on
     * the provider's payment page.
     */
    private suspend fun pay(response: WalletResponse, amount: Long) {
        pendingAmount = amount
        when {
            response.paymentMethodFlow -> navigator.sendEvent(
                PaymentMethodRouteKt.buildDefaultRoute(
                    PaymentMethodArgs(args.controlFlow, amount, afterSuccessPopUp = args.afterSuccessPopUp)
                )
            )
            response.paymentProvider == STRIPE ->
                stripeManager.channel.send(StripeManager.PaymentEvent.LaunchPaymentMethodActivity(false))
            else -> requestWebPayment(amount)
        }
    }

    /** The card adding: Stripe collects the card in its sheet, other providers on their page. */
    private suspend fun startAddCard() {
        val response = wallet.filterNotNull().first()
        if (uiState.value != UiState.PromoAddCard) setState(UiState.AddEditCard)
        if (response.paymentProvider != STRIPE) requestWebPayment(0L)
        else stripeManager.channel.send(StripeManager.PaymentEvent.LaunchPaymentMethodActivity(true))
    }

    private suspend fun onCardAdded() {
        val toPromo = uiState.value == UiState.PromoAddCard
        onPaymentDone(null)
        if (toPromo) px.continueAfterPaymentSuccess(this)
    }

    /** Charges the saved card [paymentMethodId] with [amount]. */
    private fun charge(paymentMethodId: String, amount: Long) {
        if (amount <= 0L) {
            setState(UiState.None)
            return
        }
        val formatted = wallet.value?.topUpOptions?.firstOrNull { it.value.toLong() == amount }?.price
        DataLoader.load(
            loader,
            viewModelScope,
            onStart = { setState(if (uiState.value == UiState.Debt) UiState.DebtInProgress else UiState.TopUpInProgress) },
            load = { paymentRepository.chargeStripe(paymentMethodId, amount) },
            onSuccess = { response -> onChargeResponse(response, formatted) },
            onError = {
                setState(UiState.None)
                false
            },
        )
    }

    /**
     * A charge that needs the customer's confirmation (3-D Secure) goes to Stripe with its client
     * secret; otherwise it is done, and a message from the backend is shown.
     */
    private suspend fun onChargeResponse(response: StripeChargeResponse, formatted: String?) {
        val secret = response.secret
        if (response.requiresAction && secret != null) {
            stripeManager.channel.send(StripeManager.PaymentEvent.RequiresAction(secret))
            return
        }
        onPaymentDone(formatted ?: response.message)
    }

    /** Reloads the user and the wallet after a payment and shows the success dialog. */
    private suspend fun onPaymentDone(amount: String?) {
        setState(UiState.None)
        walletFetcher.invalidate()
        try {
            userRepository.getUser()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            timber.log.Timber.e(e)
        }
        reduce(null) { copy(paymentSuccess = PaymentSuccess(amount)) }
    }

    /**
     * Asks the wallet's payment provider for a payment page for [amount] (0 saves a card) and
     * opens it; a refusal comes back as a message, shown in the error dialog.
     */
    fun requestWebPayment(amount: Long) {
        DataLoader.load(
            loader,
            viewModelScope,
            load = {
                val provider = wallet.filterNotNull().first().paymentProvider
                paymentUrlRepository.requestPaymentUrl(provider, amount, null) to provider
            },
            onSuccess = { (response, provider) ->
                val message = response.message
                val url = response.paymentPageUrl
                if (message.isNullOrEmpty() && url != null) {
                    webPaymentNavigator.openWebPayment(
                        url,
                        provider,
                        if (args.afterSuccessPopUp) ROUTE else null,
                        response.externalBrowserFlow
                    )
                } else {
                    setState(UiState.None)
                    ErrorDialogNavigator(navigator).showErrorDialog(null, message)
                }
            },
            onError = {
                setState(UiState.None)
                false
            },
        )
    }

    companion object {
        const val ROUTE = "walletRoute/{argumentPlaceholder}"
        private const val ARG_PLACEHOLDER = "argumentPlaceholder"
        private const val STRIPE = "STRIPE"
        private const val KEY_UI_STATE = "walletUiState"
        private const val KEY_SELECTED_OPTION = "walletSelectedOption"
        private const val KEY_PENDING_AMOUNT = "walletPendingAmount"
        private const val KEY_REQUIRED_SHOWN = "walletPayRequiredAmountShown"
        private const val KEY_ADD_CARD = "walletAddCard"
        private const val REFRESH_INTERVAL_MS = 60_000L
    }
}
