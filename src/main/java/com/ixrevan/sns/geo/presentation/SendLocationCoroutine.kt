/*
 * Sends a detected device location for the current document and chooses the next screen from the
 * reply. A null location goes to onLocationUnavailable. Otherwise each returned address item is
 * kept for storing, and items with a named DataField become labelled LocationItems. A blank
 * country leads to the invalid step, and a required preview leads to the preview step. In every
 * other case the addresses are stored and form items are built. Each outcome is published through
 * updateState with continueGoingForward false.
 */
package com.ixrevan.sns.geo.presentation

import android.location.Location
import com.ixrevan.sns.core.data.model.DataField
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.presentation.form.model.CountriesData
import com.ixrevan.sns.geo.GeoLogger
import com.ixrevan.sns.geo.model.AddressItem

internal suspend fun sendLocationCoroutine(
    location: Location?,
    viewModel: SNSGeoViewModel,
) {
    GeoLogger.d("LocationSdk", "got location: $location")
    // The sending state is published before the null check, so a missing location passes through
    // it too.
    viewModel.updateState(continueGoingForward = false, SendLocationStateContinuation())
    if (location == null) {
        viewModel.onLocationUnavailable()
        return
    }

    val appConfig = viewModel.dynamicConfigRepository.getAppConfig(false)

    viewModel.locationUseCase.sendLocation(viewModel.documentType, location.latitude, location.longitude, location.accuracy).onSuccess { result ->
        val addressItems = mutableListOf<AddressItem>()
        // addressItems collects every returned item, including items later dropped for lacking a
        // named DataField. A null result gives two empty lists.
        val locationItems = result?.mapNotNull {
            addressItems.add(it)
            val field = it.field as? DataField ?: return@mapNotNull null
            val name = field.fieldName ?: return@mapNotNull null
            val value = it.value

            LocationItem(
                field,
                value,
                viewModel.getString("sns_data_field_%s".format(name)),
                viewModel.getString("sns_data_field_%s_placeholder".format(name)),
            )
        } ?: listOf()

        // Example: if the country item's value is " ", the invalid continuation is shown and
        // nothing is stored.
        if (locationItems.any { it.field.fieldName == FieldName.country && it.value.isNullOrBlank() }) {
            viewModel.updateState(false, SendLocationInvalidContinuation(viewModel))
        } else {
            if (viewModel.isPreviewRequired()) {
                viewModel.updateState(false, SendLocationPreviewContinuation(viewModel))
            } else {
                viewModel.storeAddressItems(addressItems)

                // If the countries lookup fails, the coroutine returns after storing addresses and
                // publishes no form state.
                val country = viewModel.questionnaireUseCases.getCountries(false).getOrNull() ?: return@onSuccess
                val countryConfig = viewModel.dynamicConfigRepository.getAppConfig(false)
                val countriesData = CountriesData(countryConfig.countries, country)
                val formItems = locationItems.mapNotNull {
                    // A config without formFields maps every item against an empty map.
                    val formFields = appConfig.formFields ?: mapOf()
                    LocationFormItemMapper.toFormItem(it, countriesData, formFields)
                }

                viewModel.updateState(continueGoingForward = false, SendLocationFormContinuation(
                    viewModel,
                    formItems,
                    locationItems,
                    appConfig
                ))
            }
        }
    }.onFailure { t ->
        val errCode = (t as? SNSException.Api)?.errorCode
        when {
            // Only code 9001 from an SNSException.Api shows the invalid-location state. Any other
            // failure is cast to Exception and reported through throwError.
            errCode == 9001 -> viewModel.updateState(continueGoingForward = false) { invalidLocationStateCoroutine(viewModel) }
            else -> viewModel.throwError(t as Exception, viewModel.mapError())
        }
    }
}
