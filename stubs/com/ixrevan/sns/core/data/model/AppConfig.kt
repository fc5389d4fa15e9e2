/*
 * Stand-in for the ID-verification SDK's config model (vendor's core.data.model, renamed
 * com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.data.model

import com.ixrevan.sns.core.data.model.remote.TinInfo

/** The SDK config for the applicant's flow and level. */
data class AppConfig(
    val flowName: String,
    val flowType: FlowType,
    val levelName: String?,
    val flowId: String?,
    val actionType: FlowActionType,
    val uiConfig: Map<String, Map<Any, Any>>?,
    val settings: Map<String, Any?>?,
    val extras: Map<String, Any?>?,
    val sections: Map<String, Section>?,
    val texts: Map<String, String>?,
    val tinInfos: List<TinInfo>?,
    /** Country code to its states (state code to name). */
    val countryStates: Map<String, Map<String, String>>?,
    /** Country code to the document types accepted there. */
    val countryDocuments: Map<String, List<String>>?,
    val countryDependingFields: Map<String, Map<String, String>>?,
    val fieldConfigs: List<FieldConfig>?,
    val verificationUrl: String?,
    val accessToken: String?,
    val countries: List<Agreement> = emptyList(),
) {
    /** Per-country values of the address form's fields: the country states. */
    val formFields: Map<String, Map<String, String>>?
        get() = countryStates

    /** A config section with its item labels. */
    data class Section(val items: Map<String, String>?)
}

/** Settings of one form field, from the "fields" entry of the UI config. */
data class FieldConfig(val name: String, val required: Boolean, val format: String?) {
    companion object {
        /** Reads the "fields" list of [uiConfig]; null when there is none. */
        fun parse(uiConfig: Map<*, *>?): List<FieldConfig>? {
            val fields = uiConfig?.get("fields") as? List<*> ?: return null
            return fields.mapNotNull { entry ->
                val map = entry as? Map<*, *> ?: return@mapNotNull null
                val name = map["name"] as? String ?: return@mapNotNull null
                FieldConfig(name, map["required"] == true, map["format"] as? String)
            }
        }
    }
}

/** Reads the documents config: country code to the accepted document types. */
fun toCountryDocuments(documentsConfig: Map<String, Any?>): Map<String, List<String>> =
    documentsConfig.mapNotNull { (country, types) ->
        (types as? List<*>)?.filterIsInstance<String>()?.let { country to it }
    }.toMap()
