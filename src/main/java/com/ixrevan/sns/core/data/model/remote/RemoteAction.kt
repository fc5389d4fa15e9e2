/*
 * Describes a remote action record as kotlinx.serialization types, with the required document sets
 * and a review block nested inside the action.
 */
package com.ixrevan.sns.core.data.model.remote

import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.FlowActionType
import com.ixrevan.sns.core.data.model.VideoRequiredType
import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteAction(
    val id: String,
    val applicantId: String,
    val type: FlowActionType,
    val createdAt: String,
    val externalActionId: String,
    val requiredIdDocs: RequiredIdDocs,
    val review: Review
) {

    @Serializable
    data class RequiredIdDocs(
        val docSets: List<DocSetsItem>
    ) {

        /**
         * Each doc set pairs a document type with raw type strings and its video requirement.
         */
        @Serializable
        data class DocSetsItem(
            val idDocSetType: DocumentType,
            val types: List<String>,
            val videoRequired: VideoRequiredType
        )
    }

    /**
     * Every review field defaults to null, so decoding still succeeds when the payload leaves any
     * of them out.
     */
    @Serializable
    data class Review(
        val reprocessing: Boolean? = null,
        val notificationFailureCnt: Int? = null,
        val reviewStatus: String? = null,
        val autoChecked: Boolean? = null,
        val createDate: String? = null
    )

}
