/*
 * Composable callable that renders IconWithText with its stored resource id and text.
 */
package app.ui.common

import androidx.compose.runtime.Composable

class TaxiErrorContentLambda(private val textRes: Int, private val text: String) {
    @Composable
    operator fun invoke() {
        IconWithText(textRes, text)
    }
}
