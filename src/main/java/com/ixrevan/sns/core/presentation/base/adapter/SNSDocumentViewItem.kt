/*
 * Holds the display data for one document row and gets its icon from the SDK's icon handler.
 */
package com.ixrevan.sns.core.presentation.base.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import com.ixrevan.sns.core.common.SNSSdk
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.widget.SNSStepState

internal data class SNSDocumentViewItem(
    val state: SNSStepState,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val isClickable: Boolean,
    val typeInfo: SNSDocumentViewTypeInfo,
) : SNSDocumentItem(1) {

    fun resolveIcon(context: Context): Drawable?  {
        // Video identification rows ignore the attached document's own type and use a fixed
        // VIDEO_IDENT document type to choose the icon.
        return if (typeInfo.type == SNSDocumentViewTypeInfo.Type.VIDEO_IDENTIFICATION)
            SNSSdk.iconHandler.onResolveIcon(context, DocumentType("VIDEO_IDENT").iconType())
        else
            SNSSdk.iconHandler.onResolveIcon(context, typeInfo.document.type.iconType())
    }
}
