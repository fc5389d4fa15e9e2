/*
 * Stand-in for the ID-verification SDK's remote (wire) models (vendor's core.data.model.remote,
 * renamed com.ixrevan.sns; the SDK is not served by any registry), with the mappings to the
 * SDK's own models.
 */
package com.ixrevan.sns.core.data.model.remote

import com.ixrevan.sns.core.common.parseTinInfos
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.DocumentResult
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.FlowActionType
import com.ixrevan.sns.core.data.model.FlowType
import com.ixrevan.sns.core.data.model.FieldConfig
import com.ixrevan.sns.core.data.model.toCountryDocuments

/** Tax id number rules of one country. */
data class TinInfo(val country: String, val label: String?, val regex: String?, val example: String?)

/** One step of a document check (a document set to capture). */
data class VerificationStep(val idDocSetType: DocumentType, val types: List<String> = emptyList())

/** A flow state as the server sends it. */
data class FlowState(
    val id: String?,
    val name: String?,
    val type: FlowActionType?,
    val analyticsName: String?,
    val description: String?,
    val payload: Payload,
    val section: Section,
) {
    data class Payload(val fields: List<Field>) {
        data class Field(val id: String?, val name: String?, val value: String?)
    }

    data class Section(
        val id: String?,
        val name: String?,
        val description: String?,
        val sectionName: String?,
        val value: String?,
    )
}

/** The config response. */
data class ConfigResponse(
    val flowName: String? = null,
    val flowId: String? = null,
    val actionType: FlowActionType? = null,
    val flowType: FlowType? = null,
    val levelName: String? = null,
    val uiConfig: Map<*, *>? = null,
    val settings: Map<String, Any?>? = null,
    val extras: Map<String, Any?>? = null,
    val sections: Map<String, AppConfig.Section>? = null,
    val texts: Map<String, String>? = null,
    val tinInfos: List<Map<String, Any?>>? = null,
    val documentsConfig: Map<String, Any?>? = null,
    val verificationUrl: String? = null,
    val accessToken: String? = null,
)

/** A document's result as the server sends it. */
data class RemoteDocumentResult(val reviewAnswer: String? = null, val steps: List<VerificationStep>? = null)

/** The documents status response. */
data class DocumentsResponse(
    val reviewStatus: String?,
    val documents: Map<DocumentType, RemoteDocumentResult?>,
    val cameraVersion: String?,
)

fun toDocumentResult(remote: RemoteDocumentResult): DocumentResult =
    DocumentResult(reviewAnswer = remote.reviewAnswer, steps = remote.steps)

private fun Map<*, *>.stringKeyedMaps(): Map<String, Map<Any, Any>> =
    entries.mapNotNull { (key, value) ->
        val name = key as? String ?: return@mapNotNull null
        val map = value as? Map<*, *> ?: return@mapNotNull null
        name to map.entries.mapNotNull { (k, v) -> if (k != null && v != null) k to v else null }.toMap()
    }.toMap()

@Suppress("UNCHECKED_CAST")
private fun Map<Any, Any>?.stringMaps(): Map<String, Map<String, String>>? =
    this?.entries?.mapNotNull { (k, v) ->
        val name = k as? String ?: return@mapNotNull null
        val map = (v as? Map<*, *>)?.entries?.mapNotNull { (a, b) -> if (a is String && b is String) a to b else null }?.toMap()
        map?.let { name to it }
    }?.toMap()

/** Maps the config response to the SDK config; missing names/types get the SDK defaults. */
fun ConfigResponse.toAppConfig(): AppConfig {
    val ui = uiConfig?.stringKeyedMaps()
    return AppConfig(
        flowName ?: "<unknown>",
        flowType ?: FlowType.Standalone,
        levelName,
        flowId,
        actionType ?: FlowActionType.None,
        ui,
        settings,
        extras,
        sections,
        texts,
        tinInfos?.let { parseTinInfos(it) },
        ui?.get("countryStates").stringMaps(),
        documentsConfig?.let { toCountryDocuments(it) },
        ui?.get("countryDependingFields").stringMaps(),
        FieldConfig.parse(uiConfig),
        verificationUrl,
        accessToken,
    )
}
