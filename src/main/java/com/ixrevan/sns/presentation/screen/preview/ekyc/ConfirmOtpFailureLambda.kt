/*
 * Turns a failed OTP confirmation into an updated OTP state with the error message and the
 * response data.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.common.ErrorMessages
import com.ixrevan.sns.core.data.source.applicant.remote.OtpResponse

internal class ConfirmOtpFailureLambda(private val viewModel: SNSEkycViewModel, private val exception: Exception, private val data: OtpResponse) : suspend (SNSEkycViewModel.ViewState) -> SNSEkycViewModel.ViewState {
    override suspend operator fun invoke(state: SNSEkycViewModel.ViewState): SNSEkycViewModel.ViewState {
        // Starts from the view model's current OTP state, not from the state passed in.
        val copy: SNSEkycViewModel.ViewState.OTP = viewModel.currentOtpState()
        // Zeroing the timer and setting the resend label stops any countdown display; all other
        // OTP fields are kept.
        return copy.copy(error = ErrorMessages.getMessage(exception, viewModel.dynamicConfig()), label = viewModel.getString("sns_confirmation_code_action_resend"), timerMillis = 0, data = data)
    }
}
