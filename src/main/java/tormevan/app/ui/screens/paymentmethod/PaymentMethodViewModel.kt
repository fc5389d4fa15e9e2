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
import kotlinx.coroutines.Job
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

@OptIn(SavedStateHandleSaveableApi::class)
class PaymentMethodViewModel(
    savedStateHandle: SavedStateHandle,
    private val paymentRepository: PaymentRepository,
    private val paymentStore: LocalizationLoader,
    private val analytics: DataLoader,
    private val eventBus: Navigator,
    private val mapper: StripeManager,
    private val prefsStore: StripeBancontactUseCase,
    private val errorReporter: StripeIdealUseCase,
    private val configProvider: WebPaymentNavigator,
    private val featureFlags: PaymentUrlRepository
) : ViewModel() {

    private var selectionJob: Job? = null

    /**
     * Navigation arguments arrive as URL-encoded JSON under "argumentPlaceholder"; a missing entry
     * throws during construction, so the view model cannot exist without them.
     */
    private val args: PaymentMethodArgs = Moshi.Builder().build()
        .adapter(PaymentMethodArgs::class.java)
        .fromJson(
            URLDecoder.decode(
                savedStateHandle.get<String>("argumentPlaceholder")
                    ?: throw Throwable("argumentPlaceholder not set"),
                "utf-8"
            )
        ) as PaymentMethodArgs

    /**
     * An amount means this screen was opened to pay, so continuing goes straight to the success
     * route and the selection is disabled afterwards.
     */
    private val redirectEnabled = args.amount != null
    private val selectedMethodState = MutableStateFlow<PaymentMethodsUiState.Success.SelectedPaymentMethod?>(null)
    @JvmField
    val refreshTrigger = MutableStateFlow<List<Any>>(emptyList())
    val refreshFlow: StateFlow<List<Any>> = refreshTrigger.asStateFlow()

    private val paymentMethodsFetcher = CachedFetcher<PaymentMethodsResponse>(
        fetcher = { paymentRepository.getPaymentMethods(args.controlFlow, args.amount, args.selectCorporate) },
        dispatcher = paymentRepository.scope,
        onUnauthorized = { paymentRepository.cacheCleaner.clear() }
    ).apply {
        // Every successful fetch posts the server's selected method back to the home route, so the
        // home screen follows refreshes as well as the first load.
        onResult = { response ->
            eventBus.setResult(response.selectedPaymentMethod, "SelectedPaymentMethodResult", "homeRoute")
        }
    }

    /**
     * Combining with selectedMethodState lets a local selection change re-emit Success without
     * refetching; until the first response arrives the state stays Loading.
     */
    val paymentMethodUiState: StateFlow<PaymentMethodsUiState> = combine(
        paymentMethodsFetcher.flow.filterNotNull().withIndex().onEach { (index, response) ->
            // The first response only preselects when nothing is chosen yet; later ones replace the selection
            if (index == 0) {
                if (selectedMethodState.value == null) {
                    selectedMethodState.value = response.selectedPaymentMethodId?.let {
                        PaymentMethodsUiState.Success.SelectedPaymentMethod(it, false)
                    }
                }
            } else {
                // Later responses also clear refreshTrigger, dropping any pending refresh markers
                // before the new selection is applied.
                refreshTrigger.value = emptyList()
                selectedMethodState.value = response.selectedPaymentMethodId?.let {
                    PaymentMethodsUiState.Success.SelectedPaymentMethod(it, false)
                }
            }
        },
        selectedMethodState
    ) { indexed, selection ->
        val data = indexed.value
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
     * Saved through SavedStateHandle, so an in-progress add action survives process death and
     * onContinue can still recognise it.
     */
    private var _addPaymentMethodAction by savedStateHandle.saveable { mutableStateOf("") }

    val addPaymentMethodActionFlow: StateFlow<String> = snapshotFlow { _addPaymentMethodAction }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    private var selectedAddPaymentMethod by savedStateHandle.saveable { mutableStateOf("") }
    /**
     * -1 is the initial value.
     */
    private var amount by savedStateHandle.saveable { mutableLongStateOf(-1L) }

    fun updateSelectedMethod(methodId: String) {
        val scope = viewModelScope
        scope.launch {
            // Cancelling the previous job keeps only the latest method id when updates arrive back
            // to back.
            selectionJob?.cancel()
            selectionJob = scope.launch {
                selectedAddPaymentMethod = methodId
            }
        }
    }

    fun clearSelectionInSnapshot() {
        // Written inside a mutable snapshot so snapshotFlow observers see the cleared action as
        // one applied change, even when called off the main thread.
        Snapshot.withMutableSnapshot {
            _addPaymentMethodAction = ""
        }
        if (redirectEnabled) {
            selectedMethodState.value = selectedMethodState.value?.copy(loading = false)
        }
    }

    fun onContinue(paymentType: String) {
        if (redirectEnabled) {
            eventBus.sendEvent(
                PaymentSuccessRoute.buildRoute(
                    PaymentSuccessArgs(paymentType, "paymentMethodRoute/{argumentPlaceholder}")
                )
            )
            clearSelectionInSnapshot()
            return
        }

        // Resetting the fetcher makes the next collection load fresh methods, which picks up a
        // card added during this flow.
        paymentMethodsFetcher.invalidate()
        val action = _addPaymentMethodAction
        // Only an add flow that is still marked in progress leads to the success screen; a plain
        // selection just clears state.
        if (action == withInProgressSuffix("ADD_CARD") ||
            action == withInProgressSuffix("GOOGLE_PAY") ||
            action == withInProgressSuffix("ADD_BANCONTACT") ||
            action == withInProgressSuffix("ADD_IDEAL")
        ) {
            // With returnAfterSuccess false the success screen gets no return route.
            val route = if (!args.afterSuccessPopUp) null else "paymentMethodRoute/{argumentPlaceholder}"
            eventBus.sendEvent(PaymentSuccessRoute.buildRoute(PaymentSuccessArgs(paymentType, route)))
        }

        clearSelectionInSnapshot()
    }

    companion object {
        /**
         * Idempotent: "ADD_CARD" becomes "ADD_CARD-in-progress", and applying it again leaves that
         * unchanged.
         */
        fun withInProgressSuffix(baseAction: String): String =
            if (!baseAction.endsWith("-in-progress")) "$baseAction-in-progress" else baseAction
    }
}
