/*
 * Stand-in for the ID-verification SDK's eKYC screen model (vendor's
 * presentation.screen.preview.ekyc, renamed com.ixrevan.sns; the SDK is not served by any
 * registry): the screen states and the string lookups the state builders use.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.data.source.applicant.remote.OtpResponse
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.form.model.FormItem
import java.util.concurrent.TimeUnit

internal class SNSEkycViewModel(
    override val commonRepository: CommonRepository,
    override val dynamicConfigRepository: DynamicConfigRepository,
    private val sourceName: String?,
) : SNSViewModel<SNSEkycViewModel.ViewState>(ViewState.Content) {

    sealed class ViewState : SNSViewModelState {
        object Content : ViewState()

        data class Failure(
            val title: String,
            val message: String?,
            val icon: String,
            val retryButtonText: String?,
            val retry: Boolean,
        ) : ViewState()

        data class OTP(
            val error: String? = null,
            val label: String? = null,
            val timerMillis: Long = 0,
            val data: OtpResponse? = null,
        ) : ViewState()

        data class OAuthRequest(val url: String, val sourceName: String) : ViewState()

        data class Source(
            val sourceName: String? = null,
            val label: String? = null,
            val sourceId: String? = null,
            val fields: List<FormItem> = emptyList(),
        ) : ViewState()
    }

    /** The loaded SDK strings (empty until loaded). */
    val strings: Map<String, String>
        get() = _strings?.values.orEmpty()

    fun getString(key: String): String? = strings[key]

    fun dynamicConfig(): DynamicConfigRepository.Strings? = _strings

    fun sourceName(): String? = sourceName

    /** The OTP state the screen shows now (a fresh one when it shows something else). */
    fun currentOtpState(): ViewState.OTP = currentState() as? ViewState.OTP ?: ViewState.OTP()

    fun otpState(state: ViewState): ViewState.OTP = state as? ViewState.OTP ?: ViewState.OTP()

    fun sourceState(state: ViewState): ViewState.Source = state as? ViewState.Source ?: ViewState.Source()

    /** The resend label with the time left, e.g. "Resend in 00:42". */
    fun resendTimerLabel(millis: Long): String? {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val time = "%02d:%02d".format(seconds / 60, seconds % 60)
        return getString("sns_confirmation_code_resendCountdown")?.replace("{time}", time) ?: time
    }
}
