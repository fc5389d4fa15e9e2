/*
 * Builds the location preview state with the same subtitle and continue action as the address
 * preview, but with no applicant data.
 */
package com.ixrevan.sns.geo.presentation

internal class SendLocationPreviewContinuation(
    private val viewModel: SNSGeoViewModel,
) {

    suspend fun build(): FlowState {
        val title = viewModel.getString("sns_step_%s_title".format(viewModel.documentType))
        val subtitle = viewModel.getString("sns_geolocation_preview_subtitle")

        // The declared return type is the general FlowState, but build always returns a Preview.
        return FlowState.Preview(
            title = title,
            subtitle = subtitle,
            applicantData = null,
            actionText = viewModel.getString("sns_geolocation_action_continue"),
            addressFieldName = null
        )
    }
}
