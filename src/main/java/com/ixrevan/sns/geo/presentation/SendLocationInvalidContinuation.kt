/*
 * Builds the invalid-location screen state: a localized title and message, the location-off icon,
 * a try-again action, and an upload-document action as a fallback.
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.listener.SNSIconHandler

internal class SendLocationInvalidContinuation(
    private val viewModel: SNSGeoViewModel
) {

    suspend fun build(): FlowState.Invalid {
        val title = viewModel.getString("sns_step_%s_title".format(viewModel.documentType))
        val subtitle = viewModel.getString("sns_geolocation_detection_invalidLocation")

        return FlowState.Invalid(
            title = title,
            subtitle = subtitle,
            icon = SNSIconHandler.SNSCommonIcons.LOCATION_OFF.imageName,
            actionText = viewModel.getString("sns_geolocation_action_tryAgain"),
            secondaryActionText = viewModel.getString("sns_geolocation_action_uploadDocument")
        )
    }
}
