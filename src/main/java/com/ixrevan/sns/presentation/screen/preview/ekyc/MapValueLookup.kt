/*
 * Returns the view model's string for a key, or an empty string when it is missing.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

internal class MapValueLookup(private val viewModel: SNSEkycViewModel) : (String) -> String {
    override operator fun invoke(it: String): String {
        return viewModel.strings[it] ?: ""
    }
}
