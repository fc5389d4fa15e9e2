/*
 * Fills the source state derived from the incoming state with the view model's source name, the
 * continue-button label, and the given source id and fields.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.presentation.form.model.FormItem

internal class UpdateSourceLambda(private val viewModel: SNSEkycViewModel, private val sourceId: String, private val fields: ArrayList<FormItem>) : suspend (SNSEkycViewModel.ViewState) -> SNSEkycViewModel.ViewState {
    override suspend operator fun invoke(state: SNSEkycViewModel.ViewState): SNSEkycViewModel.ViewState {
        return viewModel.sourceState(state).copy(sourceName = viewModel.sourceName(), label = viewModel.getString("sns_ekyc_action_continue"), sourceId = sourceId, fields = fields)
    }
}
