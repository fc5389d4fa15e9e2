/*
 * Returns a composable lambda with a RowScope receiver rather than composing anything itself, so
 * the caller can pass it as row content. The Box fills the row, and background comes before
 * padding, so the colour reaches every edge while the label sits 24 dp in from the end.
 */
package paymentmethod

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/**
 * What shows behind a payment method row while it is swiped away: the red remove band with
 * [label] at its end.
 */
fun PaymentMethodTextContent(label: String): @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize().background(ColorPalette.paletteColor26).padding(end = 24.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // No maxLines is set, so a long label wraps.
        Text(text = label, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
