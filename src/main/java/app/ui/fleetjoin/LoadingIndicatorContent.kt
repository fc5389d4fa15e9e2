/*
 * Draws the given text at medium weight (500). It is the access-code field's label.
 */
package app.ui.fleetjoin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun LoadingIndicatorContent(text: String) {
    Text(text = text, fontWeight = FontWeight(500))
}
