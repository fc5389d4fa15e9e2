/*
 * Backs the cancel-subscription dialog. At construction it decodes CancelSubscriptionArgs from the
 * saved state, and it exposes whether a cancel is running as a read-only StateFlow. A dismissal
 * sends a navigate-up event. The positive button hands the whole cancel flow to DataLoader.load,
 * whose start, success and error stages are continuation objects built from this ViewModel.
 */
package tormevan.app.ui.screens.subscriptioncancel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.asStateFlow

import storage.DataLoader

import com.squareup.moshi.Moshi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import java.net.URLDecoder

import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

import androidx.lifecycle.viewModelScope

import app.ui.subscriptioncancel.PositiveClickErrorContinuation
import app.ui.subscriptioncancel.PositiveClickLoadingContinuation
import app.ui.subscriptioncancel.PositiveClickNavigationContinuation
import app.ui.subscriptioncancel.onPositiveButtonClickCoroutine

import app.data.rider.LocalizationLoader

import xt.SubscriptionRepository

public class CancelSubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    localizationLoader: LocalizationLoader,
    navigator: Navigator,
    dataLoader: DataLoader,
    subscriptionRepository: SubscriptionRepository,
) : ViewModel() {
    val repository: LocalizationLoader

    @JvmField
    val navigator: Navigator

    val useCase: DataLoader

    val logger: SubscriptionRepository

    val args: CancelSubscriptionArgs?

    @JvmField
    val isCancelling: MutableStateFlow<Boolean>

    val cancellingState: StateFlow<Boolean>

    init {
        repository = localizationLoader
        this.navigator = navigator
        useCase = dataLoader
        logger = subscriptionRepository
        // The argument arrives under argumentPlaceholder as a URL-encoded JSON string. It is
        // decoded as UTF-8 and parsed with a new Moshi, which finds the generated adapter through
        // @JsonClass. A missing key, malformed JSON or a missing id each throws during
        // construction.
        args =
            Moshi.Builder().build()
                .adapter(CancelSubscriptionArgs::class.java)
                .fromJson(
                    URLDecoder.decode(
                        savedStateHandle.get<String?>("argumentPlaceholder")
                            ?: throw Throwable("argumentPlaceholder not set"),
                        "utf-8",
                    ),
                )
        // The flag starts false, and cancellingState is a read-only view of the same flow for
        // observers.
        isCancelling = MutableStateFlow(false)
        cancellingState = isCancelling.asStateFlow()
    }

    /** Close, back or a tap outside: the dialog goes away and the subscription stays. */
    fun onDismissRequest() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    /**
     * Cancels the subscription (POST user/subscriptions/cancel): the button loads meanwhile; on
     * success the dialog pops with SubscriptionCanceledResult, on failure the flag clears and the
     * error goes to the error dialog.
     */
    @Suppress("UNCHECKED_CAST")
    fun onPositiveButtonClick() {
        // The scope passed is viewModelScope, which is tied to this ViewModel's lifetime. The
        // casts let the continuation objects stand in for the suspend lambdas that load expects.
        DataLoader.load(
            useCase,
            scope = viewModelScope,
            onStart = PositiveClickLoadingContinuation(this, null) as suspend () -> Unit,
            load = { onPositiveButtonClickCoroutine() },
            onSuccess = PositiveClickNavigationContinuation(this, null) as suspend (Unit) -> Unit,
            onError = PositiveClickErrorContinuation(this, null) as suspend (Throwable) -> Boolean,
        )
    }
}
