/*
 * Two clickable rows for the sharing card that share one layout: a full-width row with 24dp side
 * padding and 12dp vertical padding, a text part weighted to take the spare width, and a trailing
 * 14dp right arrow tinted paletteColor07. showPricingInfo shows one price line, and its taps can
 * be switched off. PaymentMethodSection always takes taps and stacks a label, the title and up to
 * two optional grey lines; showPaymentMethod builds on it and passes no icon.
 */
package app.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.base.rememberLocalized
import app.ui.theme.ColorPalette
import core.data.app.Localization
import moin.app.R

/**
 * The sharing card's pricing row: the vehicle's price text ([text]); a tap ([onClick]) goes on
 * only while [enabled] (the card's actions are not running).
 */
@Composable
fun showPricingInfo(localization: Localization, text: String, onClick: () -> Unit, enabled: Boolean) {
    // clickable comes before padding, so the padding is part of the tap area. With enabled false,
    // the row is still drawn but ignores taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f), the text takes all the width the arrow leaves over, which keeps the
        // arrow at the right edge. The text has no maxLines, so a long price wraps onto more
        // lines.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = ColorPalette.paletteColor05,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The arrow is decorative, with no content description; the row's text carries the meaning
        // for accessibility.
        Image(
            painter = painterResource(R.drawable.ic_arrow_to_right),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(ColorPalette.paletteColor07),
        )
    }
}

/**
 * The sharing card's payment row: the "payment.method" label over the method the ride will be
 * paid with ([title]), its account ([subtitle]) and details ([icon]) when it has them; a tap
 * ([onClick]) opens the payment methods.
 */
@Composable
fun PaymentMethodSection(localization: Localization, title: String, subtitle: String?, icon: String?, onClick: () -> Unit) {
    // Unlike the pricing row, this row has no enabled flag, so every tap reaches onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weighting the column keeps the arrow pinned to the end, however long the lines are.
        Column(Modifier.weight(1f)) {
            Text(
                text = rememberLocalized(localization, "payment.method"),
                color = ColorPalette.paletteColor07,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            // The title is cut to one line, so a long method name never pushes the row taller.
            Text(
                text = title,
                color = ColorPalette.paletteColor05,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
            // Nulls are dropped and then empty strings, so each value that remains gets its own
            // line, subtitle first. For example, subtitle "•••• 4242" with icon null gives one
            // extra line, and both null or "" give none. A string of spaces still counts as a
            // line.
            for (line in listOfNotNull(subtitle, icon).filter { it.isNotEmpty() }) {
                Text(text = line, color = ColorPalette.paletteColor07, fontSize = 12.sp, maxLines = 1)
            }
        }
        // The arrow is the same as in the pricing row, so both rows look alike on the card.
        Image(
            painter = painterResource(R.drawable.ic_arrow_to_right),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(ColorPalette.paletteColor07),
        )
    }
}
