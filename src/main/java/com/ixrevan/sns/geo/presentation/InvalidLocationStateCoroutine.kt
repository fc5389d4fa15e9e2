/*
 * Builds the icon state shown after sending a location fails with API error 9001: a step title
 * filled with the document type, a location-off icon, and buttons to try again or upload a
 * document.
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.listener.SNSIconHandler

internal suspend fun invalidLocationStateCoroutine(
    viewModel: SNSGeoViewModel
) = GeoViewState.IconState(
    title = viewModel.getString("sns_step_%s_title".format(viewModel.documentType)),
    subtitle = viewModel.getString("sns_geolocation_detection_invalidLocation"),
    icon = SNSIconHandler.SNSCommonIcons.LOCATION_OFF.imageName,

    primaryButton = viewModel.getString("sns_geolocation_action_tryAgain"),
    secondaryButton = viewModel.getString("sns_geolocation_action_uploadDocument")
)
