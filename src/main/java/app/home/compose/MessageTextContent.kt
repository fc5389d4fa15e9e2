/*
 * Composable wrapper that shows the given text through ShowMessage.
 */
package app.home.compose

import androidx.compose.runtime.Composable

@Composable
fun MessageTextContent(text: String) {
    ShowMessage(text)
}
