/*
 * Turns a questionnaire definition into form pages for the host view model, prefilled from saved
 * answers. buildPages walks the items in order, adds a section header for each item and one form
 * item per field through buildFormItem, and starts a new page at each new-page marker.
 * buildFormItem maps each field type to its FormItem kind, reads the stored answer through
 * getFieldValue or getFieldValues, and copies the field's condition onto the result.
 */
package com.ixrevan.sns.presentation.screen.questionnary.model

import com.ixrevan.sns.core.data.model.FieldFormat
import com.ixrevan.sns.core.data.model.FieldType
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionField
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireSubmitModel
import com.ixrevan.sns.core.presentation.form.HostViewModel
import com.ixrevan.sns.core.presentation.form.model.CountriesData
import com.ixrevan.sns.core.presentation.form.model.FormItem
import com.ixrevan.sns.core.presentation.form.model.fieldFormat
import com.ixrevan.sns.core.presentation.form.model.typeEnum

internal fun buildPages(
    questionnaireResponse: QuestionnaireResponse,
    countriesData: CountriesData,
    initialValues: QuestionnaireSubmitModel?,
    strings: Map<String, String>
): List<HostViewModel.Page> {
    val pages: MutableList<HostViewModel.Page> = mutableListOf()
    var pageItems = mutableListOf<FormItem>()

    // Saved answers for this questionnaire, matched by id. This is null when there are no initial
    // values or none match, and then every built item starts with a null value.
    val questionnaire = initialValues?.questionnaires?.find { it.id == questionnaireResponse.questionnaireId }

    // A null item list adds nothing, so the function returns an empty list.
    questionnaireResponse.items?.forEach { questionnaireItem ->
        // An item marked as a new page closes the current page and adds nothing itself
        if (questionnaireItem.isNewPage == true) {
            // Skipping an empty page means a leading marker, or two markers in a row, produces no
            // blank page.
            if (pageItems.isNotEmpty()) {
                // pageIndex is the count of pages already added, so indices run 0, 1, 2 with no
                // gaps. Every page shares the questionnaire title and subtitle.
                pages.add(
                    HostViewModel
                        .Page(
                            pageIndex = pages.size,
                            title = questionnaireResponse.title,
                            helpText = questionnaireResponse.subtitle,
                            items = pageItems.toList()
                        )
                )
            }
            pageItems = mutableListOf()
            return@forEach
        }
        // The item itself becomes a header field of type section, carrying the item's name, title
        // and condition.
        val section = QuestionField(
            null,
            questionnaireItem.name,
            questionnaireItem.title,
            "section",
            false,
            null,
            null,
            questionnaireItem.condition
        )
        val sectionId = questionnaireItem.id ?: "sectionId"
        val sectionItem = FormItem.Section(section, sectionId)
        // The condition is set on the form item as well as on the header field.
        sectionItem.condition = questionnaireItem.condition

        pageItems.add(sectionItem)

        val items = questionnaireItem.fields ?: emptyList()
        // Fields whose type maps to no form item come back null and are dropped. Each field is
        // keyed to the item's id, or to an empty string when there is none.
        items.forEach { item ->
            buildFormItem(item, questionnaireItem.id ?: "", countriesData, questionnaire, strings)?.let { pageItems.add(it) }
        }
    }
    // Flushes the last page, which has no closing marker. Example: items A, page marker, B give
    // two pages with indices 0 and 1, while a single page marker alone gives an empty list.
    if (pageItems.isNotEmpty()) {
        pages.add(
            HostViewModel
                .Page(
                    pageIndex = pages.size,
                    title = questionnaireResponse.title,
                    helpText = questionnaireResponse.subtitle,
                    items = pageItems.toList()
                )
        )
    }
    return pages
}

internal fun buildFormItem(
    questionField: QuestionField,
    sectionId: String,
    countriesData: CountriesData,
    questionnaire: Questionnaire?,
    strings: Map<String, String>
): FormItem? = when (questionField.typeEnum()) {
    // A text field with phone format gets the same phone item as the phone type. Other text fields
    // become plain text items.
    FieldType.text -> {
        if (questionField.fieldFormat is FieldFormat.PhoneFormat) {
            val data = countriesData.countriesData
            FormItem.Phone(
                sectionId = sectionId,
                field = questionField,
                countries = data.countries ?: emptyMap(),
                countryCodeData = data.countryInfo ?: emptyMap(),
                defaultCountryCode = data.defaultCountry,
                value = questionnaire?.getFieldValue(sectionId, questionField.id)
            )
        } else
            FormItem.Text(
                field = questionField,
                sectionId = sectionId,
                value = questionnaire?.getFieldValue(sectionId, questionField.id),
                true
            )
    }
    FieldType.textArea -> FormItem.TextArea(
        field = questionField,
        sectionId = sectionId,
        value = questionnaire?.getFieldValue(sectionId, questionField.id)
    )
    FieldType.phone -> {
        val data = countriesData.countriesData
        FormItem.Phone(
            sectionId = sectionId,
            field = questionField,
            countries = data.countries ?: emptyMap(),
            countryCodeData = data.countryInfo ?: emptyMap(),
            defaultCountryCode = data.defaultCountry,
            value = questionnaire?.getFieldValue(sectionId, questionField.id)
        )
    }
    FieldType.date -> FormItem.Date(
        field = questionField,
        sectionId = sectionId,
        value = questionnaire?.getFieldValue(sectionId, questionField.id)
    )
    FieldType.dateTime -> FormItem.DateTime(
        field = questionField,
        sectionId = sectionId,
        value = questionnaire?.getFieldValue(sectionId, questionField.id)
    )
    FieldType.bool -> FormItem.Bool(
        field = questionField,
        sectionId = sectionId,
        value = questionnaire?.getFieldValue(sectionId, questionField.id)
    )
    FieldType.select -> FormItem.Select(
        field = questionField,
        sectionId = sectionId,
        value = questionnaire?.getFieldValue(sectionId, questionField.id)
    )
    FieldType.selectDropdown -> FormItem.SelectDropdown(
        field = questionField,
        sectionId = sectionId,
        value = questionnaire?.getFieldValue(sectionId, questionField.id)
    )
    FieldType.multiSelect -> FormItem.MultiSelect(
        field = questionField,
        sectionId = sectionId,
        values = questionnaire?.getFieldValues(sectionId, questionField.id)
    )
    FieldType.countrySelect -> {
        val data = countriesData.countriesData
        FormItem.CountrySelect(
            sectionId = sectionId,
            field = questionField,
            countries = data.countries ?: emptyMap(),
            value = questionnaire?.getFieldValue(sectionId, questionField.id),
            true
        )
    }
    FieldType.fileAttachment -> FormItem.FileAttachment(
        field = questionField,
        sectionId = sectionId,
        value = questionnaire?.getFieldValue(sectionId, questionField.id),
        addFileTitle = strings["sns_quiestionnaire_action_addFile"]
    )
    // Only a required field whose own value is null or empty is copied, and the copy's rules are
    // replaced by the minimum-count rule. For example, isRequired true with an empty value yields
    // rules min_value:1, while isRequired false keeps the field unchanged.
    FieldType.multiFileAttachments -> {
        // A required field without a value must get at least one file
        val field = questionField.takeIf { it.isRequired != true || !it.value.isNullOrEmpty() }
            ?: questionField.copy(rules = "min_value:1")
        FormItem.MultiFileAttachments(
            field = field,
            sectionId = sectionId,
            values = questionnaire?.getFieldValues(sectionId, questionField.id),
            addFileTitle = strings["sns_quiestionnaire_action_addFile"]
        )
    }
    // A field with no known type yields null, so no condition is set and buildPages skips it.
    // Every other built item receives the field's condition.
    null -> null
}?.also { it.condition = questionField.condition }
