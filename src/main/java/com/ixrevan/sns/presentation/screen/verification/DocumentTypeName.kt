/*
 * A function object that turns a Document into its type's display name through typeName().
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.Document

internal object DocumentTypeName : (Document) -> CharSequence {

    override fun invoke(document: Document): CharSequence {
        return document.type.typeName()
    }
}
