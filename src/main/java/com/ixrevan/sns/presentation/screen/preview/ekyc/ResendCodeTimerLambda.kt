/*
 * Relabels the OTP state derived from the incoming state with the resend-code text, keeping its
 * other fields, including the timer.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

internal class ResendCodeTimerLambda(private val viewModel: SNSEkycViewModel) : suspend (SNSEkycViewModel.ViewState) -> SNSEkycViewModel.ViewState {
    override suspend operator fun invoke(state: SNSEkycViewModel.ViewState): SNSEkycViewModel.ViewState {
        return viewModel.otpState(state).copy(label = viewModel.getString("sns_confirmation_code_action_resend"))
    }
}
