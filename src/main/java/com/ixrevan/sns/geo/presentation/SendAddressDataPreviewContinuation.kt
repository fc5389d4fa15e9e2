/*
 * Builds the address-data preview state from localized strings and the result of loading the
 * applicant data.
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.model.Applicant

internal class SendAddressDataPreviewContinuation(
    private val viewModel: SNSGeoViewModel,
    private val applicantData: Result<Applicant.Data>
) {

    suspend fun build(): FlowState.Preview {
        val title = viewModel.getString("sns_step_%s_title".format(viewModel.documentType))
        val subtitle = viewModel.getString("sns_geolocation_preview_subtitle")

        return FlowState.Preview(
            title = title,
            subtitle = subtitle,
            applicantData = applicantData.getOrNull(),
            actionText = viewModel.getString("sns_geolocation_action_continue"),
            addressFieldName = null
        )
    }
}
