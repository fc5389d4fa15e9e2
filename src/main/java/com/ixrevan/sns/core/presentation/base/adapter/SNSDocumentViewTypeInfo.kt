/*
 * Pairs a document with a row kind; VIDEO_IDENTIFICATION makes the row use a fixed icon.
 */
package com.ixrevan.sns.core.presentation.base.adapter

import com.ixrevan.sns.core.data.model.Document

internal data class SNSDocumentViewTypeInfo(
    val type: Type,
    val document: Document,
) {

    internal enum class Type {
        DOCUMENT,
        VIDEO_IDENTIFICATION;
    }
}
