/*
 * Saves submitted applicant data in two repository calls and returns the applicant from the
 * second. The current applicant is read first for its id, stored addresses and metadata.
 * updateFields gets only the non-core fields, with the addresses list rebuilt. updateApplicant
 * then gets email, phone, the merged metadata and the core fields to unset. Exceptions are
 * returned as Either.Left unchanged, without handleError.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.CoreFields
import com.ixrevan.sns.core.data.model.remote.Metavalue
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

internal class UploadApplicantDataUseCase(
    commonRepository: CommonRepository,
    private val applicantRepository: ApplicantRepository,
    private val dataRepository: DynamicConfigRepository,
) : BaseUseCase<Applicant, UploadApplicantDataUseCase.Params>(commonRepository) {

    /**
     * Takes all three repositories from the service locator.
     */
    constructor(serviceLocator: ServiceLocator) : this(
        serviceLocator.commonRepository,
        serviceLocator.applicantRepository,
        serviceLocator.dataRepository,
    )

    public data class Params(
        val fields: Map<String, Any>,
        val unsetFields: List<String>?,
        val customFields: List<Metavalue>,
        val unsetCoreFields: List<String>?,
    )

    override suspend fun run(params: Params): Either<Exception, Applicant> {
        return try {

            val applicant = dataRepository.getApplicant()
            val applicantId = applicant.id

            // Core fields are dropped here, but email and phone are later read from the unfiltered
            // params.fields.
            val fields = params.run {
                fields.filter { !CoreFields.isCoreField(it.key) }
                    .toMutableMap()
            }

            // Keep the first submitted address followed by the applicant's remaining stored addresses
            fields["addresses"]
                ?.let { it as? List<Any> }
                ?.let {
                    // Submitted [A, B] with stored [X, Y, Z] gives [A, Y, Z]. With no stored
                    // addresses it gives [A]. If no element is a Map, the field is sent as
                    // submitted.
                    val value = mutableListOf<Any>()
                    val first = it.firstOrNull { it is Map<*, *> }?.let { it as? Map<*, *> }
                    if (first != null) {
                        value += first
                        applicant.fixedInfo?.addresses?.let { it1 -> value.addAll(it1.drop(1)) }
                        fields["addresses"] = value
                    }
                }

            // Runs before updateApplicant, so a failure here skips the core update.
            applicantRepository.updateFields(applicantId, fields, params.unsetFields)

            // Собираем все значения в 1 коллекцию и уникализируем по ключу
            val metadataMap = linkedMapOf<String, String?>()
            // Stored entries go in first and custom fields overwrite them by key in place. Stored
            // {a:1, b:2} plus custom {b:3, c:4} gives a:1, b:3, c:4.
            applicant.metadata?.let { applicantMetadata ->
                metadataMap.putAll(applicantMetadata.map { it.key to it.value })
            }
            params.customFields.forEach { field ->
                metadataMap[field.key] = field.value
            }

            // A missing key yields null, while a non-String value throws a ClassCastException that
            // is returned as Left.
            val email = params.fields[com.ixrevan.sns.core.data.model.FieldName.email.value] as String?
            val phone = params.fields[com.ixrevan.sns.core.data.model.FieldName.phone.value] as String?

            val updatedApplicant = applicantRepository.updateApplicant(
                applicantId,
                email,
                phone,
                metadataMap.map { Metavalue(it.key, it.value) }.toList(),
                params.unsetCoreFields
            )

            Either.Right(updatedApplicant)
        } catch (e: Exception) {
            Either.Left(e)
        }
    }

}
