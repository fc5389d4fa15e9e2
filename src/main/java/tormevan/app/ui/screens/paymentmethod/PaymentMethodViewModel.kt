package tormevan.app.ui.screens.paymentmethod

import analytics.Analytics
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
import core.ConfigProvider
import core.ErrorReporter
import core.PrefsStore
import events.EventBus
import fetch.Fetcher
import flags.FeatureFlags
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
import mapping.Mapper
import navigation.PaymentSuccessDestination
import app.payment2.PaymentRepository
import tormevan.app.data.payment.PaymentMethodsResponse
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import store.PaymentStore

@OptIn(SavedStateHandleSaveableApi::class)
class PaymentMethodViewModel(
    savedStateHandle: SavedStateHandle,
    private val paymentRepository: PaymentRepository,
    private val paymentStore: PaymentStore,
    private val analytics: Analytics,
    private val eventBus: EventBus,
    private val mapper: Mapper,
    private val prefsStore: PrefsStore,
    private val errorReporter: ErrorReporter,
    private val configProvider: ConfigProvider,
    private val featureFlags: FeatureFlags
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
    private val selectedMethodState = MutableStateFlow<PaymentMethodUiState.Success.SelectedMethod?>(null)
    private val refreshTrigger = MutableStateFlow<List<Any>>(emptyList())
    val refreshFlow: StateFlow<List<Any>> = refreshTrigger.asStateFlow()

    private val paymentMethodsFetcher = Fetcher<PaymentMethodsResponse>(
        producer = { paymentRepository.getPaymentMethods(args.source, args.amount, args.filterEnabled) },
        refreshSignal = paymentRepository.paymentMethodsUpdated,
        refreshSignalResetTrigger = { paymentRepository.resetRefreshSignal() }
    ).apply {
        // Every successful fetch posts the server's selected method back to the home route, so the
        // home screen follows refreshes as well as the first load.
        onSuccess = { response ->
            eventBus.postResult(response.selectedPaymentMethod, "SelectedPaymentMethodResult", "homeRoute")
        }
    }

    /**
     * Combining with selectedMethodState lets a local selection change re-emit Success without
     * refetching; until the first response arrives the state stays Loading.
     */
    val paymentMethodUiState: StateFlow<PaymentMethodUiState> = combine(
        paymentMethodsFetcher.data.filterNotNull().withIndex().onEach { (index, response) ->
            // The first response only preselects when nothing is chosen yet; later ones replace the selection
            if (index == 0) {
                if (selectedMethodState.value == null) {
                    selectedMethodState.value = response.selectedPaymentMethodId?.let {
                        PaymentMethodUiState.Success.SelectedMethod(it, false)
                    }
                }
            } else {
                // Later responses also clear refreshTrigger, dropping any pending refresh markers
                // before the new selection is applied.
                refreshTrigger.value = emptyList()
                selectedMethodState.value = response.selectedPaymentMethodId?.let {
                    PaymentMethodUiState.Success.SelectedMethod(it, false)
                }
            }
        },
        selectedMethodState
    ) { indexed, selection ->
        val data = indexed.value
        PaymentMethodUiState.Success(
            data.paymentMethods,
            selection,
            data.canAddCard,
            data.canUseGooglePay,
            data.canAddBancontact,
            data.canAddIdeal,
            data.walletBalance,
            data.notice
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PaymentMethodUiState.Loading)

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
            selectedMethodState.value = selectedMethodState.value?.copy(enabled = false)
        }
    }

    fun onContinue(paymentType: String) {
        if (redirectEnabled) {
            eventBus.post(
                PaymentSuccessDestination.createRoute(
                    PaymentSuccessArgs(paymentType, "paymentMethodRoute/{argumentPlaceholder}")
                )
            )
            clearSelectionInSnapshot()
            return
        }

        // Resetting the fetcher makes the next collection load fresh methods, which picks up a
        // card added during this flow.
        paymentMethodsFetcher.reset()
        val action = _addPaymentMethodAction
        // Only an add flow that is still marked in progress leads to the success screen; a plain
        // selection just clears state.
        if (action == withInProgressSuffix("ADD_CARD") ||
            action == withInProgressSuffix("GOOGLE_PAY") ||
            action == withInProgressSuffix("ADD_BANCONTACT") ||
            action == withInProgressSuffix("ADD_IDEAL")
        ) {
            // With returnAfterSuccess false the success screen gets no return route.
            val route = if (!args.returnAfterSuccess) null else "paymentMethodRoute/{argumentPlaceholder}"
            eventBus.post(PaymentSuccessDestination.createRoute(PaymentSuccessArgs(paymentType, route)))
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
