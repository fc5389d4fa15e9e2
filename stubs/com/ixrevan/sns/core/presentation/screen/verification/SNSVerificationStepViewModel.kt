/*
 * Stand-in for the ID-verification SDK's contact confirmation screen (vendor's
 * core.presentation.screen.verification, renamed com.ixrevan.sns; the SDK is not served by any
 * registry): sends a code to the applicant's email / phone and checks the code entered.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.source.applicant.remote.CodeResponse
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Kinds of contacts a code can be sent to; [type] is the wire name. */
enum class ValidationIdentifierType(val type: String) {
    EMAIL("email"),
    PHONE("phoneNumber"),
}

/** The contact confirmation screen. */
open class ConfirmationContactFragment : Fragment()

internal class SNSVerificationStepViewModel(
    override val commonRepository: CommonRepository,
    override val dynamicConfigRepository: DynamicConfigRepository,
    private val identifierType: ValidationIdentifierType,
    private val codeRequester: CodeRequester,
    private val codeChecker: CodeChecker,
) : SNSViewModel<SNSVerificationStepViewModel.State>(State()) {

    /** Sends a code to a contact. */
    fun interface CodeRequester {
        suspend fun requestCode(identifierType: String, identifier: String): Result<CodeResponse>
    }

    /** Checks a code sent before. */
    fun interface CodeChecker {
        suspend fun checkCode(code: String, checkId: String): Result<Boolean>
    }

    /** Countdown state: seconds left until a new code may be asked for, and the check id. */
    data class State(val secondsLeft: Int = 0, val checkId: String? = null) : SNSViewModelState

    enum class Step {
        INIT,
        VERIFY_CODE,
        VERIFIED,
    }

    private val _step = MutableStateFlow(Step.INIT)
    val step: StateFlow<Step> = _step

    private val _errorMessage = MutableStateFlow<CharSequence?>(null)
    val errorMessage: StateFlow<CharSequence?> = _errorMessage

    private val _progress = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = _progress

    private var countdown: Job? = null

    fun identifierType(): ValidationIdentifierType = identifierType

    fun requestCodeUseCase(): CodeRequester = codeRequester

    fun checkCodeUseCase(): CodeChecker = codeChecker

    fun setState(state: State) = updateState { state }

    fun setStep(step: Step) {
        _step.value = step
    }

    fun setErrorMessage(message: CharSequence?) {
        _errorMessage.value = message
    }

    fun showProgress(show: Boolean) {
        _progress.value = show
    }

    suspend fun loadDynamicConfig(): DynamicConfigRepository.Strings = dynamicConfigRepository.getStrings()

    suspend fun getLocalizedError(key: String): CharSequence? = loadDynamicConfig().getString(key)

    /** The countdown to start after a code was sent. */
    fun handleCodeResponse(response: CodeResponse): State =
        State(secondsLeft = response.resendAfterSeconds ?: DEFAULT_RESEND_SECONDS, checkId = response.checkId)

    fun startCountdownTimer(state: State) {
        countdown?.cancel()
        countdown = viewModelScope.launch { CountdownTimerCoroutine(state, this@SNSVerificationStepViewModel)() }
    }

    /** A correct code ends the confirmation. */
    fun handleCheckCodeResponse(valid: Boolean) {
        if (valid) {
            countdown?.cancel()
            setStep(Step.VERIFIED)
        }
    }

    fun handleThrowable(throwable: Throwable) {
        Log.w("SNSVerificationStep", "code request failed", throwable)
    }

    private companion object {
        const val DEFAULT_RESEND_SECONDS = 60
    }
}
