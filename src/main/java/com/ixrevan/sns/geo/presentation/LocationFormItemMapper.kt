/*
 * Turns a LocationItem into a form widget chosen by its field name: a country picker for country,
 * a dropdown for state, and text inputs for town and the address parts. Any other field maps to
 * null. Every widget goes in the geo+poa group.
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.data.source.applicant.remote.RemoteField
import com.ixrevan.sns.core.data.source.applicant.remote.RemoteOption
import com.ixrevan.sns.core.presentation.form.model.CountriesData
import com.ixrevan.sns.core.presentation.form.model.FormItem

/**
 * Shared by the country, town and text branches; title and hint become plain strings.
 */
private fun LocationItem.toRemoteField() = RemoteField(
    name = field.name,
    placeholder = title?.toString(),
    hint = hint?.toString(),
    required = field.required,
    capitalization = "android_tetxt_cap_words",
)

internal fun LocationItem.toFormItem(
    countriesData: CountriesData,
    countryStates: Map<String, Map<String, String>>
): FormItem? = when (field.fieldName) {
    // A null or blank value sets hasError, as it does for town and state.
    FieldName.country -> {
        FormItem.CountrySelect(
            fieldGroup = "geo+poa",
            field = toRemoteField(),
            countries = countriesData.countriesData.countries ?: mapOf(),
            value = value?.toString(),
            hasError = value.isNullOrBlank(),
            error = error
        )
    }
    FieldName.town -> {
        FormItem.Text(
            field = toRemoteField(),
            fieldGroup = "geo+poa",
            value = value?.toString(),
            hasError = value.isNullOrBlank(),
            error = error,
        )
    }
    // These text inputs never set hasError, so a blank value is not flagged.
    FieldName.subStreet,
    FieldName.street,
    FieldName.buildingNumber,
    FieldName.flatNumber,
    FieldName.postCode -> {
        FormItem.Text(
            field = toRemoteField(),
            fieldGroup = "geo+poa",
            value = value?.toString(),
            error = error,
        )
    }
    // Options are looked up in countryStates by the current country code, or by an empty key when
    // there is none. If that code has no entry, options stays null. Each pair (k, v) becomes
    // RemoteOption(k, v).
    FieldName.state -> {
        FormItem.SelectDropdown(
            field = RemoteField(
                name = field.fieldName.value,
                placeholder = title?.toString(),
                hint = hint?.toString(),
                required = field.required,
                options = countryStates[countriesData.countriesData.countryCode.orEmpty()]?.map { (k, v) ->
                    RemoteOption(k, v)
                }
            ),
            fieldGroup = "geo+poa",
            value = value?.toString(),
            hasError = value.isNullOrBlank(),
            error = error
        )
    }
    else -> null
}
