/*
 * Maps a field name to the view model's string stored under its value, or null when absent.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.data.model.FieldName

internal class FieldNameLookup(private val viewModel: SNSEkycViewModel) : (FieldName) -> String? {
    override operator fun invoke(name: FieldName): String? {
        return viewModel.strings[name.value]
    }
}
