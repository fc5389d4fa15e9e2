package app.addpromocode

import androidx.compose.runtime.Composable
import b2.e9_2

/**
 * Renders the given error text as passed, without any check.
 */
@Composable
internal fun ErrorTextComposable(errorText: String) {
    e9_2.b(errorText)
}
