/*
 * Builds the failure state shown when confirming eKYC OAuth data throws, ignoring the incoming
 * state.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.common.ErrorMessages
import com.ixrevan.sns.core.data.listener.SNSIconHandler

internal class ConfirmOAuthDataFailureLambda(private val viewModel: SNSEkycViewModel, private val exception: Exception) : suspend (SNSEkycViewModel.ViewState) -> SNSEkycViewModel.ViewState {
    override suspend operator fun invoke(state: SNSEkycViewModel.ViewState): SNSEkycViewModel.ViewState {
        // Falls back to the literal "Error" only for the title; the retry button text is taken
        // from the view model with no fallback.
        val title: String = viewModel.getString("sns_confirmation_result_ekyc_failure_title") ?: "Error"
        return SNSEkycViewModel.ViewState.Failure(title = title, message = ErrorMessages.getMessage(exception, viewModel.dynamicConfig()), icon = SNSIconHandler.SNSResultIcons.FAILURE.imageName, retryButtonText = viewModel.getString("sns_confirmation_result_action_tryAgain"), retry = true)
    }
}
