/*
 * Builds the screen state for the location form from form items, location items and app config,
 * with labels fetched from the view model as localized strings. The country code is taken from the
 * first location item whose field is a dropdown named country, or is null if there is none.
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.FieldDefinition
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.presentation.form.model.FormItem

internal class SendLocationFormContinuation(
    private val viewModel: SNSGeoViewModel,
    private val formItems: List<FormItem>,
    private val locationItems: List<LocationItem>,
    private val appConfig: AppConfig,
) {

    suspend fun build(): FlowState.Section {
        val title = viewModel.getString("sns_step_%s_title".format(viewModel.documentType))
        val subtitle = viewModel.getString("sns_geolocation_form_subtitle")
        // Value of the country dropdown, if one is present
        val countryCode =
            locationItems.firstOrNull { (it.field as? FieldDefinition.Dropdown)?.fieldName == FieldName.country }?.value?.toString()

        return FlowState.Section(
            title = title,
            subtitle = subtitle,
            formItems = formItems,
            countryCode = countryCode,
            appConfig = appConfig,
            actionText = viewModel.getString("sns_geolocation_action_continue"),
            secondaryActionText = null
        )
    }
}
