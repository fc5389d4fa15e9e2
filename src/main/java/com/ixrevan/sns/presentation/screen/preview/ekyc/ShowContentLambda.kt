/*
 * Transition that discards the incoming state and yields the single Content state every time.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

internal class ShowContentLambda() : suspend (SNSEkycViewModel.ViewState) -> SNSEkycViewModel.ViewState {
    override suspend operator fun invoke(state: SNSEkycViewModel.ViewState): SNSEkycViewModel.ViewState {
        return SNSEkycViewModel.ViewState.Content
    }
}
