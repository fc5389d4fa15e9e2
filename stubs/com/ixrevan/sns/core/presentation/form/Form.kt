/*
 * Stand-in for the ID-verification SDK's form host (vendor's core.presentation.form, renamed
 * com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.presentation.form

import com.ixrevan.sns.core.presentation.form.model.FormItem

/** Key of a form item: its section id and its item id. */
data class FieldId(val sectionId: String, val itemId: String)

/** A view model that shows a form split into pages. */
interface HostViewModel {
    data class Page(
        val pageIndex: Int,
        val title: String?,
        val helpText: String?,
        val items: List<FormItem>,
    )
}
