/*
 * Builds the screen state for the address-data form from the given form items, location items and
 * app config, with every label fetched from the view model as a localized string. The title key
 * includes the view model's document type: a type whose string is "ABC" gives the key
 * "sns_step_ABC_title".
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.FieldDefinition
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.presentation.form.model.FormItem

internal class SendAddressDataFormContinuation(
    private val viewModel: SNSGeoViewModel,
    private val formItems: List<FormItem>,
    private val locationItems: List<LocationItem>,
    private val appConfig: AppConfig
) {

    suspend fun build(): FlowState.Section {
        val title = viewModel.getString("sns_step_%s_title".format(viewModel.documentType))
        val subtitle = viewModel.getString("sns_geolocation_form_subtitle")
        // Value of the country dropdown, if one is present
        val countryCode =
            locationItems.firstOrNull { (it.field as? FieldDefinition.Dropdown)?.fieldName == FieldName.country }?.value?.toString()

        // Offers an upload-document secondary action, which the location form leaves out.
        // countryCode is null when no country dropdown exists or its value is null.
        return FlowState.Section(
            title = title,
            subtitle = subtitle,
            formItems = formItems,
            countryCode = countryCode,
            appConfig = appConfig,
            actionText = viewModel.getString("sns_geolocation_action_continue"),
            secondaryActionText = viewModel.getString("sns_geolocation_action_uploadDocument")
        )
    }
}
