/*
 * Stand-in for the ID-verification SDK's form field model (vendor's core.data.model, renamed
 * com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Applicant data fields, by their wire name. */
enum class FieldName(val value: String) {
    firstName("firstName"),
    lastName("lastName"),
    email("email"),
    phone("phone"),
    country("country"),
    state("state"),
    town("town"),
    street("street"),
    subStreet("subStreet"),
    buildingNumber("buildingNumber"),
    flatNumber("flatNumber"),
    postCode("postCode"),
}

/**
 * The applicant's core fields: those not set through the applicant's data fields but through the
 * applicant itself (email and phone).
 */
object CoreFields {
    fun isCoreField(name: String): Boolean = name == FieldName.email.value || name == FieldName.phone.value
}

/** A field of an applicant data form. */
abstract class FormField : Parcelable {
    abstract val name: String
    abstract val fieldName: FieldName
    abstract val required: Boolean
}

/** A plain applicant data field. */
@Parcelize
data class DataField(
    override val fieldName: FieldName,
    override val required: Boolean = false,
    override val name: String = fieldName.value,
) : FormField()

/** Field definitions by the kind of input they take. */
sealed class FieldDefinition : FormField() {

    @Parcelize
    data class Text(
        override val fieldName: FieldName,
        override val required: Boolean = false,
        override val name: String = fieldName.value,
    ) : FieldDefinition()

    @Parcelize
    data class Dropdown(
        override val fieldName: FieldName,
        override val required: Boolean = false,
        override val name: String = fieldName.value,
        val options: Map<String, String> = emptyMap(),
    ) : FieldDefinition()
}

/** Input types of questionnaire fields, by their wire name. */
enum class FieldType {
    text,
    textArea,
    phone,
    date,
    dateTime,
    bool,
    select,
    selectDropdown,
    multiSelect,
    countrySelect,
    fileAttachment,
    multiFileAttachments,
}

/** Value formats of text fields. */
sealed class FieldFormat {
    object PhoneFormat : FieldFormat()
    object EmailFormat : FieldFormat()
    data class Other(val format: String) : FieldFormat()
}
