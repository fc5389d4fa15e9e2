/*
 * Holds the wallet screen's state. It keeps a saved payment state that says which payment is
 * running, saved choices and amounts, the cached wallet response, the user, and a Container of
 * dialog state that starts through onStart. Click handlers and px coroutines outside the class
 * read and write these members. requestPayment and requestWebPayment choose between Stripe's
 * chooser and a provider page by the wallet's paymentProvider. Stripe's answers come back through
 * onStripePaymentMethod and the result calls. A successful charge ends in handleChargeMessage,
 * which reloads data, returns the state to None and runs PaymentStateObserverCoroutine.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.data.rider.LocalizationLoader
import app.fetch.CachedFetcher
import app.payment2.PaymentRepository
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
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import px.GetUserTillSucceedsCoroutine
import px.PayRequiredAmountCoroutine
import px.PaymentStateObserverCoroutine
import px.UserFetchRetryCoroutine
import px.continueStripePaymentMethod
import px.refreshUserPeriodically
import storage.DataLoader
import tormevan.app.data.payment.WalletResponse
import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse
import tormevan.app.data.user.User
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs

/**
 * The wallet screen (route "walletRoute/{argumentPlaceholder}"): balance, top-up options, paying a
 * debt or a required amount, adding a card, auto top-up and the way to the promo code screen.
 *
 * Payments go through the payment repository (Stripe charge of a saved card), the payment-URL
 * repository (a provider's hosted payment page) and the Stripe manager (Google Pay, 3-D Secure);
 * the screen's Stripe host answers with [onStripePaymentMethod] and the onStripePaymentResult*
 * calls. The work runs through the screen's handlers beside this file (the click functions, the
 * px coroutines and the navigation-result collectors). [navigator] is set by the view model
 * component after construction.
 */
@OptIn(SavedStateHandleSaveableApi::class)
class WalletViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: LocalizationLoader,
    val paymentRepository: PaymentRepository,
    val paymentUrlRepository: PaymentUrlRepository,
    val loader: DataLoader,
    val userRepository: UserRepositoryImpl,
    @JvmField val stripeManager: StripeManager,
    @JvmField val webPaymentNavigator: WebPaymentNavigator,
) : BaseViewModel<WalletViewModel.WalletUiState>() {

    /**
     * What the wallet is busy with: the payment in progress decides the amount that a chosen card
     * or Google Pay is charged, and the screen shows its sheets and loaders from it. Each payment
     * is followed by its running form; the handlers read the ordinals in this order.
     */
    enum class UiState {
        /**
         * None is the idle state that every reset returns to: refreshBalance, requestWebPayment's
         * error path and both static handlers set it.
         */
        None,
        Debt,
        DebtInProgress,
        AddEditCard,
        AddEditCardInProgress,
        PromoAddCard,
        PromoAddCardInProgress,
        AutoTopUp,
        AutoTopUpInProgress,
        TopUp,
        TopUpInProgress,
        /**
         * PayRequiredAmount has no running form, so toPending leaves it as it is.
         */
        PayRequiredAmount;

        /** The same payment, marked as running (a charge has been sent). */
        fun toPending(): UiState = when (this) {
            // Example: Debt becomes DebtInProgress. None, every InProgress value and
            // PayRequiredAmount fall to else and come back unchanged, so calling toPending on a
            // running state does nothing.
            Debt -> DebtInProgress
            AddEditCard -> AddEditCardInProgress
            PromoAddCard -> PromoAddCardInProgress
            AutoTopUp -> AutoTopUpInProgress
            TopUp -> TopUpInProgress
            else -> this
        }
    }

    /** The amount (formatted) or the backend's message of a finished payment, shown in the success dialog. */
    data class PaymentSuccess(val amount: String?)

    /** A promo code typed on the wallet, kept while a card is added before it can be redeemed. */
    data class PromoCodeInput(val code: String)

    /**
     * autoTopUpEnabled is null until the wallet data arrives; the switch follows the user's
     * change at once and goes back when saving it fails.
     */
    data class WalletUiState(
        val autoTopUpEnabled: Boolean? = null,
        val paymentSuccess: PaymentSuccess? = null,
        val dialog: Nothing? = null,
        val promoCodeInput: PromoCodeInput? = null,
    ) : Container.ContainerState

    /**
     * The arguments arrive as URL-encoded JSON under "argumentPlaceholder"; without them the view
     * model cannot be built.
     */
    @JvmField
    val args: WalletArgs = Moshi.Builder().build()
        .adapter(WalletArgs::class.java)
        .fromJson(
            URLDecoder.decode(
                savedStateHandle.get<String>(ARG_PLACEHOLDER) ?: throw Throwable("argumentPlaceholder not set"),
                "utf-8"
            )
        )!!

    // Saved, so a payment that sent the user to another screen (Stripe's activities, the card
    // dialogs) is still known on return; snapshot state, so the handlers change it atomically.
    private var currentState: UiState by savedStateHandle.saveable { NoneStateFactory() as MutableState<UiState> }

    /** The chosen top-up option (index into the wallet's options); -1 until one is chosen. */
    var selectedOptionIndex: Int by savedStateHandle.saveable { NegativeOneFactory() as MutableState<Int> }

    /** True once the required amount of [args] has been asked for, so it is asked only once. */
    var payRequiredAmountShown: Boolean by savedStateHandle.saveable { DefaultFalseStateFactory() as MutableState<Boolean> }

    /** Records whether the card adding that [args] asks for has been opened for this view model. */
    @JvmField
    val addCardDelegate: ReadWriteProperty<Any?, Boolean> = savedStateHandle.saveable<Boolean, MutableState<Boolean>> {
        // The delegate is built explicitly with provideDelegate, so it can be exposed as a field
        // while addCard still reads and writes through it.
        FalseStateFactory() as MutableState<Boolean>
    }.provideDelegate(this, WalletViewModel::addCard)

    /**
     * Because it goes through addCardDelegate, the value is kept in the SavedStateHandle along
     * with the other saved properties.
     */
    var addCard: Boolean by addCardDelegate

    /** The amount (cents) of the payment asked for last ([requestPayment]). */
    var enteredAmount: Int by savedStateHandle.saveable { ZeroFactory() as MutableState<Int> }

    /** The screen's name for the payment state. */
    var screenState: UiState
        get() = currentState
        set(value) {
            currentState = value
        }

    /**
     * getState, setState and screenState all read or write the one saved currentState, so uiState
     * follows whichever of them is used.
     */
    fun getState(): UiState = currentState

    fun setState(state: UiState) {
        currentState = state
    }

    /** Set while Google Pay pays (or saves a card): its card is charged directly, without the card-saving dialog. */
    var isGooglePayInProgress = false

    /** False while a card is being added: Stripe's chooser then lets the user delete saved cards too. */
    var isPaymentPending = true

    /** Whether the card-saving charge is the Google Pay one (it is while Google Pay saves the card). */
    val useMinimumAmount: Boolean get() = isGooglePayInProgress

    /** Not shown by this screen; the add-card handler closes it. */
    var dialogVisible = false

    /** Sets the amount (cents) of the payment in progress. */
    fun updateAmount(amount: Long) {
        // Narrowed with toInt, so an amount above Int.MAX_VALUE (2,147,483,647) does not survive
        // the conversion as given.
        enteredAmount = amount.toInt()
    }

    /**
     * snapshotFlow turns the snapshot-backed currentState into a flow, and Eagerly starts it with
     * the view model. Its initial value is the restored saved state, so collectors see that before
     * any change, and equal successive states are not emitted twice.
     */
    private val stateFlowOfState: StateFlow<UiState> = snapshotFlow { currentState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, currentState)

    /** The payment state as a flow the screen collects. */
    val uiState: StateFlow<UiState> = stateFlowOfState

    /** The wallet data of the flow in [args]; its state is empty until the first answer. */
    @JvmField
    val walletFetcher = CachedFetcher(
        { paymentRepository.walletFetcher(args.controlFlow) },
        paymentRepository.scope,
        null,
        { paymentRepository.walletFetcherAwait() }
    )

    /** The wallet data (top-up options, provider, auto top-up) of the flow in [args]. */
    val wallet: StateFlow<WalletResponse?> = walletFetcher.flow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** The signed-in user (balance, debt, saved card). */
    val userState: StateFlow<User?> = userRepository.userFlow

    /** The amount (cents) of the chosen top-up option; 0 while none is chosen. */
    val topUpAmount: StateFlow<Long> = combine(wallet, snapshotFlow { selectedOptionIndex }) { response, index ->
        response?.topUpOptions?.getOrNull(index)?.value?.toLong() ?: 0L
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    /**
     * Emits whether the required amount of [args] was already asked for; the screen starts that
     * payment when it reads false and an amount is required.
     */
    val balanceSufficient: Flow<Boolean> = snapshotFlow { payRequiredAmountShown }

    /** Reloads the wallet data and the user after a payment. */
    inner class ResetController {
        /**
         * The cached wallet is invalidated first so the next read fetches again, and then the user
         * is reloaded in viewModelScope through the retry loader.
         */
        fun reset() {
            walletFetcher.invalidate()
            retryRefresh(viewModelScope)
        }
    }

    @JvmField
    val resetController = ResetController()

    /** Shows the success dialog (once the wallet is on top again) with the last payment's message. */
    inner class SuccessEvents {
        // handleChargeMessage sets this before the reload; notifySuccess uses whatever it holds at
        // that moment, null included.
        var message: String? = null

        fun notifySuccess() {
            // reduce copies the container state with paymentSuccess filled in, and
            // onPaymentSuccessDialogDismissRequest clears it again.
            reduce(null) { copy(paymentSuccess = PaymentSuccess(message)) }
        }
    }

    val successEvents = SuccessEvents()

    /**
     * A card-saving charge confirmed without a card (Google Pay or the provider's page): Google Pay
     * is launched for it, other providers open their payment page.
     */
    inner class NavigationResultHandler {
        suspend fun handle(amount: Long) {
            // Both paths use the amount given here, not enteredAmount, and the Google Pay flag
            // alone picks the path.
            if (isGooglePayInProgress) stripeManager.launchGooglePay(amount)
            else requestWebPayment(amount)
        }
    }

    val navigationResultHandler = NavigationResultHandler()

    /**
     * The container starts from an empty WalletUiState (auto top-up unknown, no success, no promo
     * code) and calls onStart with the context of its collection.
     */
    val container = Container(viewModelScope, WalletUiState(), onInitialState = ::onStart)

    override fun container() = container

    /** The screen state as a flow the screen collects. */
    fun viewState(): StateFlow<WalletUiState> = container.state

    /**
     * Runs each time the screen starts collecting its state ([WalletStartCollector]): the first
     * time it reports the visit and opens card adding when [args] asks for it; every time it
     * follows the results other screens send back to the wallet and the wallet data.
     */
    private fun onStart(context: CoroutineContext) {
        // The collector is launched in a scope built from the container's context, so it ends with
        // that context's job and not with viewModelScope.
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(context).launch(block = WalletStartCollector(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Loads the user until it succeeds (5 s between tries). */
    fun retryRefresh(scope: CoroutineScope) {
        // UserFetchRetryCoroutine is the load. If it fails, GetUserTillSucceedsCoroutine runs in
        // the same scope, so a failed first load falls back to repeated fetching.
        DataLoader.load(
            loader,
            scope,
            load = UserFetchRetryCoroutine(this)::run,
            onError = { GetUserTillSucceedsCoroutine(this, scope)() },
        )
    }

    fun onBack() = BackButtonClickFunction(this)()

    /**
     * The index is not checked here, and onAddBalance passes only an index that has an option.
     */
    fun onTopUpOption(index: Int) = TopUpOptionClickFunction(this)(index)

    /**
     * Opens the top-up sheet: the chosen option (the wallet's default option when none is chosen
     * yet) is marked; its button pays it ([onAddCard]).
     */
    fun onAddBalance() {
        viewModelScope.launch {
            // Suspends until the wallet data first arrives, and returns at once when a response is
            // already held.
            val response = wallet.filterNotNull().first()
            // The choice falls back in three steps: a saved index inside the options, else the
            // option whose value equals defaultOption, else 0. Example: with 4 options,
            // selectedOptionIndex -1 and defaultOption matching the third option, the index is 2.
            val index = selectedOptionIndex.takeIf { it >= 0 && it < response.topUpOptions.size }
                ?: response.topUpOptions.indexOfFirst { it.value == response.defaultOption }.takeIf { it >= 0 }
                ?: 0
            // With an empty option list, index 0 has no option and the sheet is not opened.
            if (response.topUpOptions.getOrNull(index) == null) return@launch
            onTopUpOption(index)
        }
    }

    /** Pays the user's debt. */
    fun onPayDebt() = PayDebtClickFunction(this)()

    /** Pays the amount [args] requires (asked once per screen). */
    suspend fun requirePayAmount() = PayRequiredAmountCoroutine(this)()

    /** The top-up sheet's button: pays the chosen option. */
    fun onAddCard() = TopUpAddBalanceClickFunction(this)()

    /** Opens the payment methods of the flow. */
    fun onPaymentCardClick() = PaymentMethodClickHandler(this)()

    /** Opens the promo code screen, with card adding first when the wallet asks for it. */
    fun onPromo() = AddPromoCodeClickHandler(this)()

    /** Opens the ride history of the flow. */
    fun onHistory() {
        // Same escaping as the other routes: a '%' in the JSON becomes "%25" and, after URL
        // encoding, "%2525", and a '+' ends as "%252B".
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
    fun onAutoTopUpChanged(enabled: Boolean) = AutoTopUpCheckedChangeHandler(this)(enabled)

    /** The running "in progress" marker of an auto top-up change (shown after half a second). */
    var autoTopUpInProgressJob: Job? = null

    /**
     * A card was chosen in Stripe's chooser (or Google Pay gave one): a new card to save goes to
     * its saving charge first; otherwise the payment in progress charges it.
     */
    fun onStripePaymentMethod(paymentMethodId: String) {
        viewModelScope.launch {
            val state = getState()
            // Example: in AddEditCard or PromoAddCard without Google Pay, the new card goes to
            // continueStripePaymentMethod. In TopUp, in Debt, or with Google Pay running, it is
            // charged at once through resumeWithCard.
            if ((state == UiState.AddEditCard || state == UiState.PromoAddCard) && !isGooglePayInProgress) {
                continueStripePaymentMethod(this@WalletViewModel, paymentMethodId)
            } else {
                resumeWithCard(paymentMethodId)
            }
        }
    }

    /** Charges [paymentMethodId] with the amount of the payment in progress. */
    suspend fun resumeWithCard(paymentMethodId: String) {
        runStripeCharge(viewModelScope, paymentMethodId)
    }

    /** Google Pay was chosen in Stripe's chooser. */
    fun onStripeUseGooglePay() {
        viewModelScope.launch { stripeUseGooglePayCoroutine(this@WalletViewModel) }
    }

    /** Stripe reported the payment (or its 3-D Secure step) as done and the backend booked it. */
    fun onStripePaymentResultSuccess() {
        // The null message makes the success dialog show no amount or backend text.
        viewModelScope.launch { handleChargeMessage(null, this@WalletViewModel) }
    }

    /** Stripe reported the payment as failed or cancelled: nothing was paid. */
    fun onStripePaymentResultError() {
        // The Google Pay flag is cleared before the state reset, so onStripePaymentMethod does not
        // treat the next chosen card as a Google Pay one.
        isGooglePayInProgress = false
        ResetStateSnapshotAction(this)()
    }

    fun onPaymentSuccessDialogDismissRequest() {
        reduce(null) { copy(paymentSuccess = null) }
        // The dialog is cleared first, and only when args has afterSuccessPopUp does dismissing
        // also leave the wallet through onBack.
        if (args.afterSuccessPopUp) onBack()
    }

    /**
     * Pays [amount] with the wallet's provider: Stripe collects the card in its chooser (the
     * chosen card comes back through [onStripePaymentMethod] and is charged the amount of the
     * payment state), other providers take it on their payment page.
     */
    fun requestPayment(amount: Long?) {
        // A null amount is stored as 0 and is also sent as 0 to the payment page, where 0 means
        // saving a card.
        enteredAmount = (amount ?: 0L).toInt()
        // The flag is read before isPaymentPending is set back to true. Only the first request
        // after card adding cleared it lets the chooser delete cards, and later ones do not.
        val canDeletePaymentMethods = !isPaymentPending
        isPaymentPending = true
        viewModelScope.launch {
            val response = wallet.filterNotNull().first()
            // Only the exact string STRIPE opens Stripe's chooser; every other value, including a
            // different letter case, takes the payment-page path.
            if (response.paymentProvider == STRIPE) {
                stripeManager.channel.send(StripeManager.PaymentEvent.LaunchPaymentMethodActivity(canDeletePaymentMethods))
            } else {
                requestWebPayment(amount ?: 0L)
            }
        }
    }

    /** A charge that needs a customer step but came without its secret: nothing more to do than reload. */
    fun refreshBalance() {
        isGooglePayInProgress = false
        resetController.reset()
        // Unlike handleChargeMessage, no success message is set and PaymentStateObserverCoroutine
        // does not run, so no success dialog follows.
        setState(UiState.None)
    }

    /**
     * Asks the wallet's payment provider for a payment page for [amount] (0 saves a card) and
     * opens it ([WalletWebPaymentCollector]); a refusal comes back as a message.
     */
    fun requestWebPayment(amount: Long) {
        viewModelScope.launch {
            // The provider comes from the first wallet data available, and the call waits if none
            // has arrived yet.
            val provider = wallet.filterNotNull().first().paymentProvider
            @Suppress("UNCHECKED_CAST")
            DataLoader.load(
                loader,
                viewModelScope,
                load = { px.requestWebPayment(this@WalletViewModel, provider, amount) },
                onSuccess = WalletWebPaymentCollector(this@WalletViewModel, provider, null) as suspend (PaymentRequestResponse) -> Unit,
                onError = {
                    setState(UiState.None)
                    false
                },
            )
        }
    }

    companion object {
        /**
         * The route has one path argument, which holds the URL-encoded JSON that args decodes.
         */
        const val ROUTE = "walletRoute/{argumentPlaceholder}"
        private const val ARG_PLACEHOLDER = "argumentPlaceholder"
        /**
         * requestPayment compares the wallet's paymentProvider to this exactly.
         */
        private const val STRIPE = "STRIPE"

        /** The view model's saved properties, in the order the handlers index them (3: addCard). */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            WalletViewModel::screenState,
            WalletViewModel::selectedOptionIndex,
            WalletViewModel::payRequiredAmountShown,
            WalletViewModel::addCard,
            WalletViewModel::enteredAmount,
        )

        /** Follows the user every minute while the screen collects its state (first the user once). */
        @JvmStatic
        fun loadInitialData(viewModel: WalletViewModel, scope: CoroutineScope) {
            // The user is loaded once with retries, and then refreshUserPeriodically runs in a
            // child of the given scope, so it ends when that scope is cancelled.
            viewModel.retryRefresh(scope)
            scope.launch { refreshUserPeriodically(viewModel, this) }
        }

        /**
         * A charge went through: the wallet and the user are reloaded and the success dialog shows
         * [message] (the backend's) once the wallet is on top again.
         */
        @JvmStatic
        suspend fun handleChargeMessage(message: String?, viewModel: WalletViewModel) {
            // Order matters: the Google Pay flag and the message are set before the reload, and
            // the state drops to None before PaymentStateObserverCoroutine runs, so the observer
            // sees the idle state and the new message.
            viewModel.isGooglePayInProgress = false
            viewModel.successEvents.message = message
            viewModel.resetController.reset()
            viewModel.setState(UiState.None)
            PaymentStateObserverCoroutine(viewModel)()
        }

        /** The provider refused the payment page: its message is shown in the error dialog. */
        @JvmStatic
        fun handleWebPaymentError(message: String?, viewModel: WalletViewModel) {
            // The state is reset before the dialog opens, so the wallet is idle behind the error
            // dialog.
            viewModel.setState(UiState.None)
            ErrorDialogNavigator(viewModel.navigator).showErrorDialog(null, message)
        }
    }
}
