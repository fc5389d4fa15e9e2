/*
 * Checks built pages for busy file uploads and finds form items by their section-and-field key. A
 * page counts as loaded only when each single attachment has both states at DEFAULT, and no
 * multi-attachment has a LOADING file or a non-DEFAULT state.
 */
package com.ixrevan.sns.presentation.screen.questionnary.model

import com.ixrevan.sns.core.presentation.form.FieldId
import com.ixrevan.sns.core.presentation.form.HostViewModel
import com.ixrevan.sns.core.presentation.form.model.FormItem

fun HostViewModel.Page.isAllItemsLoaded() = allItemsLoaded()

private fun HostViewModel.Page.allItemsLoaded(): Boolean = items.none { item ->
    when (item) {
        is FormItem.FileAttachment -> item.fileState != FormItem.ItemState.DEFAULT || item.state != FormItem.ItemState.DEFAULT
        is FormItem.MultiFileAttachments -> item.fileStates.any { it == FormItem.ItemState.LOADING } || item.state != FormItem.ItemState.DEFAULT
        else -> false
    }
}

fun List<HostViewModel.Page>.findFormItem(fieldId: FieldId): FormItem? = firstNotNullOfOrNull { page ->
    page.items.firstOrNull { it.fieldId == fieldId }
}

/**
 * Missing ids become empty strings in the key.
 */
val FormItem.fieldId: FieldId
    get() = FieldId(sectionId ?: "", this.item.id ?: "")
