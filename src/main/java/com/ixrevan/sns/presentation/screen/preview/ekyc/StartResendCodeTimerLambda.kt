/*
 * Starts a resend countdown by storing millis in the OTP state derived from the incoming state,
 * with a label built from the same millis.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

internal class StartResendCodeTimerLambda(private val viewModel: SNSEkycViewModel, private val millis: Long) : suspend (SNSEkycViewModel.ViewState) -> SNSEkycViewModel.ViewState {
    override suspend operator fun invoke(state: SNSEkycViewModel.ViewState): SNSEkycViewModel.ViewState {
        return viewModel.otpState(state).copy(label = viewModel.resendTimerLabel(millis), timerMillis = millis)
    }
}
