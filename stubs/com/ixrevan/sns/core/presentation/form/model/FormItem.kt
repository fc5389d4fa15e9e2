/*
 * Stand-in for the ID-verification SDK's form items (vendor's core.presentation.form.model,
 * renamed com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.presentation.form.model

import android.os.Parcelable
import com.ixrevan.sns.core.data.model.Agreement
import com.ixrevan.sns.core.data.model.FieldFormat
import com.ixrevan.sns.core.data.model.FieldType
import com.ixrevan.sns.core.data.source.applicant.remote.FieldItem
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionField
import kotlinx.parcelize.Parcelize

/** One item of a form; [item] is the field it edits. */
sealed class FormItem {
    abstract val item: FieldItem
    abstract val sectionId: String?

    /** Condition under which the item is shown. */
    var condition: String? = null

    enum class ItemState {
        DEFAULT,
        LOADING,
        ERROR,
    }

    data class Section(override val item: FieldItem, override val sectionId: String?) : FormItem()

    data class Text(
        val field: FieldItem,
        override val sectionId: String? = null,
        val value: String? = null,
        val isEnabled: Boolean = true,
        val fieldGroup: String? = null,
        val hasError: Boolean = false,
        val error: CharSequence? = null,
    ) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class TextArea(val field: FieldItem, override val sectionId: String?, val value: String?) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class Phone(
        override val sectionId: String?,
        val field: FieldItem,
        val countries: Map<String, String>,
        val countryCodeData: Map<String, String>,
        val defaultCountryCode: String?,
        val value: String?,
    ) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class Date(val field: FieldItem, override val sectionId: String?, val value: String?) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class DateTime(val field: FieldItem, override val sectionId: String?, val value: String?) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class Bool(val field: FieldItem, override val sectionId: String?, val value: String?) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class Select(val field: FieldItem, override val sectionId: String?, val value: String?) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class SelectDropdown(
        val field: FieldItem,
        override val sectionId: String? = null,
        val value: String? = null,
        val fieldGroup: String? = null,
        val hasError: Boolean = false,
        val error: CharSequence? = null,
    ) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class MultiSelect(val field: FieldItem, override val sectionId: String?, val values: List<String>?) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class CountrySelect(
        override val sectionId: String? = null,
        val field: FieldItem,
        val countries: Map<String, String>,
        val value: String? = null,
        val isEnabled: Boolean = true,
        val fieldGroup: String? = null,
        val hasError: Boolean = false,
        val error: CharSequence? = null,
    ) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class FileAttachment(
        val field: FieldItem,
        override val sectionId: String?,
        val value: String?,
        val addFileTitle: String?,
        val fileState: ItemState = ItemState.DEFAULT,
        val state: ItemState = ItemState.DEFAULT,
    ) : FormItem() {
        override val item: FieldItem get() = this.field
    }

    data class MultiFileAttachments(
        val field: FieldItem,
        override val sectionId: String?,
        val values: List<String>?,
        val addFileTitle: String?,
        val fileStates: List<ItemState> = emptyList(),
        val state: ItemState = ItemState.DEFAULT,
    ) : FormItem() {
        override val item: FieldItem get() = this.field
    }
}

/** Countries for the form's country fields: the agreements and the countries info. */
@Parcelize
data class CountriesData(val agreements: List<Agreement>, val countriesData: Info) : Parcelable {

    @Parcelize
    data class Info(
        /** Country code to name. */
        val countries: Map<String, String>?,
        val countryCode: String?,
        /** Country code to dial code. */
        val countryInfo: Map<String, String>?,
        val defaultCountry: String?,
    ) : Parcelable
}

/** The field's input type; null for a type the SDK does not know. */
fun QuestionField.typeEnum(): FieldType? = FieldType.entries.firstOrNull { it.name == type }

/** The field's value format, from its format name. */
val QuestionField.fieldFormat: FieldFormat?
    get() = when (val f = format) {
        null -> null
        "phone" -> FieldFormat.PhoneFormat
        "email" -> FieldFormat.EmailFormat
        else -> FieldFormat.Other(f)
    }
