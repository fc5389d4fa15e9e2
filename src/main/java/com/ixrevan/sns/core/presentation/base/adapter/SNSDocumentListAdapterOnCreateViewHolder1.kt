/*
 * Turns the adapter's callback into a Document-taking function that passes each document straight
 * to onDocumentClicked.
 */
package com.ixrevan.sns.core.presentation.base.adapter

import com.ixrevan.sns.core.data.model.Document

private class SNSDocumentListAdapterOnCreateViewHolder1(
    private val callback: SNSDocumentListAdapter.Callback,
) : Function1<Document, Unit> {

    override fun invoke(document: Document) {
        callback.onDocumentClicked(document)
    }
}
