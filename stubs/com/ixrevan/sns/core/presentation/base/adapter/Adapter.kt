/*
 * Stand-in for the ID-verification SDK's document list adapter types (vendor's
 * core.presentation.base.adapter, renamed com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.presentation.base.adapter

import com.ixrevan.sns.core.data.model.Document

/** An item of the document list; [viewType] picks the row layout. */
abstract class SNSDocumentItem(val viewType: Int)

/** The document list; [callback] gets the clicks of its rows. */
class SNSDocumentListAdapter(val callback: Callback) {

    private var items: List<SNSDocumentItem> = emptyList()

    fun submitList(list: List<SNSDocumentItem>) {
        items = list.toList()
    }

    fun getItemCount(): Int = items.size

    fun getItemViewType(position: Int): Int = items[position].viewType

    interface Callback {
        fun onDocumentClicked(document: Document)

        fun onLinkClicked(link: String)
    }
}
