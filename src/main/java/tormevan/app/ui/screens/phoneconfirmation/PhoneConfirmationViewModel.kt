/*
 * Drives the SMS code confirmation screen: it decodes the screen arguments, keeps the six digits,
 * the phone token and the resend deadline in saved state, and exposes a reducer-based view state.
 * Digit edits write _smsCode, which snapshotFlow turns into smsCodeState, and a producer collects
 * that flow to reduce the continue-enabled flag. Continue verifies the joined code, then either
 * signs in or returns the session token to the previous screen through navigation. Resend requests
 * a new code, replaces the token and deadline together, and restarts the single countdown timer,
 * which is cancelled when the view model is cleared.
 */
package tormevan.app.ui.screens.phoneconfirmation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import phoneconfirmation.SmsRetrieverReceiver
import phoneconfirmation.LoginUserAction
import phoneconfirmation.LoginUserErrorHandler
import phoneconfirmation.LoginUserResultHandler
import phoneconfirmation.ResendCountdownTimer
import phoneconfirmation.ObserveSmsCodeAction
import phoneconfirmation.RequestTimeMonitor
import phoneconfirmation.ResendClickAction
import phoneconfirmation.ResendClickStart
import phoneconfirmation.ResendErrorHandler
import tormevan.app.data.user.RequestSmsResponse
import app.ui.base.BaseViewModel
import app.ui.base.Container
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import storage.DataLoader
import app.user.UserRepositoryImpl
import app.user.LoginResult
import java.net.URLDecoder

@OptIn(SavedStateHandleSaveableApi::class)
class PhoneConfirmationViewModel(
    val authRepository: SmsRetrieverReceiver,
    val localizationLoader: LocalizationLoader,
    handle: SavedStateHandle,
    @JvmField val requestRunner: DataLoader,
    @JvmField val phoneRepository: UserRepositoryImpl
) : BaseViewModel<PhoneConfirmationViewModel.PhoneConfirmationViewState>() {

    // Screen arguments arrive as URL-encoded JSON in the saved state.
    val args: PhoneConfirmationArgs = run {
        val moshi = Moshi.Builder().build()
        // A missing argument entry throws during construction.
        val encodedArgs = handle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")
        // A JSON null makes fromJson return null, which the cast then rejects with an exception.
        moshi.adapter(PhoneConfirmationArgs::class.java)
            .fromJson(URLDecoder.decode(encodedArgs, "utf-8")) as PhoneConfirmationArgs
    }

    /**
     * Starts at -1, which differs from the 0 that startResendCountdown writes when no wait
     * remains.
     */
    @JvmField val resendCountdownSeconds = MutableStateFlow(-1)
    val resendCountdownState = resendCountdownSeconds.asStateFlow()

    /**
     * Saved through the handle so that the deadline, the token and the digits survive process
     * recreation; the deadline is on the elapsed-realtime clock.
     */
    private var nextSmsCodeResendMillisInFuture: Long by handle.saveable {
        mutableLongStateOf(args.nextSmsCodeResendMillisInFuture)
    }

    private var tokenForPhoneVerification: String by handle.saveable {
        mutableStateOf(args.tokenForPhoneVerification)
    }
    /**
     * Always assigned a whole new list, because the state only registers a change when it is
     * reassigned; the initial value is six nulls.
     */
    internal var _smsCode: List<Char?> by handle.saveable(init = InitialCodeProvider)

    /**
     * Emits each distinct code list, keeps its upstream alive for 5 s after the last collector
     * leaves, and holds six nulls before its first read.
     */
    val smsCodeState = snapshotFlow { _smsCode }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), getInitialCodeArray())

    val state = Container(viewModelScope, PhoneConfirmationViewState()) { context ->
        CoroutineScope(context).launch {
            // The producer and the observer run as child coroutines. The countdown then starts
            // from the saved deadline: for example, a deadline of 70,000 ms with the clock at
            // 40,000 gives 30,000 ms.
            launch { IsContinueButtonEnabledProducer(this@PhoneConfirmationViewModel)(this) }
            launch { with(ObserveSmsCodeAction(this@PhoneConfirmationViewModel)) { invoke() } }
            // Remaining countdown time until the next code resend is allowed.
            startResendCountdown(nextSmsCodeResendMillisInFuture - SystemClock.elapsedRealtime())
        }
    }
    override fun container() = state

    fun verifySmsCode() {
        // Ignores taps while a verification is in flight, so no duplicate request starts.
        if (state.state.value.isContinueButtonLoading) return
        DataLoader.load(requestRunner,
            viewModelScope,
            onStart = { setContinueButtonLoading(isLoading = true) },
            load = {
                val smsCode = smsCodeState.value.joinToString("")
                phoneRepository.verifySmsCode(tokenForPhoneVerification, smsCode)
            },
            onSuccess = { (nextAuthSessionToken) ->
                // During login the verified token is used to sign in; otherwise it is handed back to the previous screen.
                if (args.isLoginFlow) {
                    val scope = viewModelScope
                    // A second load on the same runner passes the verified session token to the
                    // login action, with its own result and error handlers.
                    DataLoader.load(requestRunner,
                        scope,
                        load = LoginUserAction(this, nextAuthSessionToken, null),
                        onSuccess = LoginUserResultHandler(this, scope, null) as suspend (LoginResult) -> Unit,
                        onError = LoginUserErrorHandler(this, null) as suspend (Throwable) -> Boolean
                    )
                } else {
                    // Pops the stack back to this screen's route, removing that route too, and
                    // delivers the session token under the PhoneNumberVerifiedNavigationResult
                    // key.
                    navigator.sendEvent(
                        NavigationEvent.PopBackStackUpTo(
                            route = "phoneConfirmationRoute/{argumentPlaceholder}",
                            inclusive = true,
                            result = NavigationEvent.NavigationResultItem(
                                nextAuthSessionToken,
                                "PhoneNumberVerifiedNavigationResult",
                                null
                            )
                        )
                    )
                }
            },
            onError = {
                setContinueButtonLoading(isLoading = false)
                false
            }
        )
    }

    fun onBackButtonClick() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    /**
     * A change in the code box at [index]: the box keeps the digit just typed (a whole code, pasted
     * or filled in by the keyboard, fills every box); an empty value clears it. Focus goes on to the
     * next box after a digit, and to the cleared box after a delete.
     */
    fun onSmsCodeValueChange(index: Int, value: String) {
        val code = _smsCode.toMutableList()
        val digits = value.filter { it.isDigit() }
        // Pasting "1234567" into any box fills all six boxes with "123456", and no focus event is
        // sent.
        if (digits.length >= code.size) {
            _smsCode = digits.take(code.size).toList()
            return
        }
        val old = code[index]
        // The box takes the first digit that differs from the old one. Typing 7 into a box holding
        // 3 gives "37" or "73", and both pick 7. A value of "33" keeps 3, and an empty value
        // clears the box to null.
        code[index] = digits.firstOrNull { it != old } ?: digits.lastOrNull()
        _smsCode = code
        // A digit typed into the last box, index 5, sends no event.
        if (code[index] == null) {
            sendEvent(RequestTimeMonitor(index))
        } else if (index < code.size - 1) {
            sendEvent(RequestTimeMonitor(index + 1))
        }
    }

    /**
     * Requests a new code for the same number and flow; the answer's phone token replaces the old
     * one and the countdown restarts from the answer's resend delay.
     */
    fun onResendClick() {
        // Ignores clicks while a resend is already loading.
        if (state.state.value.isResendLoading) return
        @Suppress("UNCHECKED_CAST")
        DataLoader.load(requestRunner,
            viewModelScope,
            onStart = ResendClickStart(this, null) as suspend () -> Unit,
            load = { ResendClickAction(this).invoke() as RequestSmsResponse },
            onSuccess = { response ->
                reduce(null, ResendLoadingUpdater(false))
                // Deadline on the elapsed-realtime clock.
                val deadline = response.millisSinceBootTimestamp + response.leftSeconds * 1000L
                Snapshot.withMutableSnapshot {
                    // Example: a boot timestamp of 100,000 ms and 60 seconds left give a deadline
                    // of 160,000; at an elapsed time of 102,000 the countdown runs for 58,000 ms.
                    // Both writes apply in one snapshot, so observers never see the new deadline
                    // with the old token.
                    nextSmsCodeResendMillisInFuture = deadline
                    // A null phone token is stored as an empty string.
                    tokenForPhoneVerification = response.phoneToken.orEmpty()
                }
                startResendCountdown(deadline - SystemClock.elapsedRealtime())
            },
            onError = ResendErrorHandler(this, null) as suspend (Throwable) -> Boolean
        )
    }

    override fun onCleared(): Unit {
        super.onCleared()
        // Cancels the timer so that it stops along with the view model.
        resendTimer?.cancel()
    }

    private object InitialCodeProvider : () -> MutableState<List<Char?>> {
        /**
         * Supplies six empty slots when the handle has no saved code.
         */
        override fun invoke() = mutableStateOf(getInitialCodeArray())
    }

    /**
     * At most one timer is referenced at a time, because startResendCountdown cancels the previous
     * one before replacing it.
     */
    private var resendTimer: ResendCountdownTimer? = null

    private fun setContinueButtonLoading(isLoading: Boolean) =
        reduce(null, ContinueLoadingUpdater(isLoading))

    private fun startResendCountdown(timeoutMs: Long) {
        resendTimer?.cancel()
        // A timeout of zero or less starts no timer and shows 0 at once; for example, a deadline
        // already passed by 500 ms gives -500.
        if (timeoutMs > 0) {
            resendTimer = ResendCountdownTimer(timeoutMs, this).apply { start() }
        } else {
            resendCountdownSeconds.value = 0
        }
    }

    data class PhoneConfirmationViewState(
        val isContinueButtonLoading: Boolean = false,
        val isResendLoading: Boolean = false,
        val isContinueButtonEnabled: Boolean = false,
        val dialog: Nothing? = null
    ) : Container.ContainerState

    companion object {
        /**
         * Static forms that give outside code a way to reach these private instance helpers.
         */
        @JvmStatic fun setContinueButtonLoading(viewModel: PhoneConfirmationViewModel, isLoading: Boolean) = viewModel.setContinueButtonLoading(isLoading)
        @JvmStatic fun startResendCountdown(timeoutMs: Long, viewModel: PhoneConfirmationViewModel) = viewModel.startResendCountdown(timeoutMs)
        // Six empty digit slots.
        private fun getInitialCodeArray(): List<Char?> = MutableList<Char?>(6) { null }.toList()
    }
}
