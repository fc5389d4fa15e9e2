/*
 * Reads and writes answers in a questionnaire's section map, keyed first by section id and then by
 * field id. The getters return null when either id is null or when the section or field is absent.
 */
package com.ixrevan.sns.presentation.screen.questionnary.model

import com.ixrevan.sns.core.data.source.applicant.remote.FieldValue
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.ResponseSection

fun Questionnaire.setFieldValue(sectionId: String?, itemId: String?, valueToUpdate: String?) = apply {
    // The section is created before the id checks, so a call with a section id but no item id
    // still leaves an empty section behind.
    ensureSection(sectionId)

    sectionId ?: return@apply
    itemId ?: return@apply

    sections[sectionId]?.fields?.apply {
        // Null removes the answer, but an empty string is still stored.
        if (valueToUpdate == null) {
            remove(itemId)
        } else {
            this[itemId] = FieldValue(value = valueToUpdate)
        }
    }
}

fun Questionnaire.getFieldValues(sectionId: String?, itemId: String?): List<String>? {
    itemId ?: return null
    sectionId ?: return null
    return sections[sectionId]?.fields?.getOrElse(itemId) { null }?.values
}


fun Questionnaire.setFieldValues(sectionId: String?, itemId: String?, valuesToUpdate: List<String>?) = apply {
    ensureSection(sectionId)

    sectionId ?: return@apply
    itemId ?: return@apply

    sections[sectionId]?.fields?.apply {
        // Here an empty list also removes the answer, so a stored list is never empty.
        if (valuesToUpdate.isNullOrEmpty()) {
            remove(itemId)
        } else {
            this[itemId] = FieldValue(values = valuesToUpdate)
        }
    }
}

fun Questionnaire.getFieldValue(sectionId: String?, itemId: String?): String? {
    itemId ?: return null
    sectionId ?: return null
    return sections[sectionId]?.fields?.getOrElse(itemId) { null }?.value
}

fun Questionnaire.ensureSection(sectionId: String?) = apply {
    sectionId ?: return@apply
    // An existing section is kept, so its answers survive.
    sections[sectionId] ?: run {
        sections[sectionId] = ResponseSection()
    }
}
