/*
 * Draws two stateless booking-card rows in Compose with the same layout: a full-width clickable
 * area padded 24 by 12 dp, with a 12 sp semibold label over a 14 sp bold value. Taps go straight
 * to the caller's lambda.
 */
package payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.base.rememberLocalized
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import core.data.app.Localization

/**
 * The booking card's payment row: [title] over the chosen method ([value]), and [actionLabel] at
 * the end, which opens the method choice ([onClick]).
 */
@Composable
fun showPaymentMethod(strings: Localization, value: String, title: String, actionLabel: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padding lies inside the touch target and the whole
    // row reacts to a tap.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column whatever width the action label leaves, so a long value is
        // cut at one line instead of pushing the label out.
        Column(Modifier.weight(1f)) {
            Text(text = title, color = ColorPalette.paletteColor09, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            Text(text = value, color = ColorPalette.paletteColor05, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        }
        Text(text = actionLabel, color = LocalAppColors.current.surface, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

/**
 * The booking card's pricing row: the "rent.card.pricing" label over the model's pricing
 * ([text]); a tap opens the pricing and its packages ([onClick]).
 */
@Composable
fun showPricingInfo(strings: Localization, text: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 12.dp)) {
        Text(text = rememberLocalized(strings, "rent.card.pricing"), color = ColorPalette.paletteColor09, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
        // This value has no maxLines, so a long pricing text wraps onto further lines.
        Text(text = text, color = ColorPalette.paletteColor05, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
