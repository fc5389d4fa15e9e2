/*
 * Replaces whatever state is current with an OAuth request state carrying the given URL and source
 * name.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

internal class RequestOAuthLambda(private val url: String, private val sourceName: String) : suspend (SNSEkycViewModel.ViewState) -> SNSEkycViewModel.ViewState {
    override suspend operator fun invoke(state: SNSEkycViewModel.ViewState): SNSEkycViewModel.ViewState {
        return SNSEkycViewModel.ViewState.OAuthRequest(url = url, sourceName = sourceName)
    }
}
