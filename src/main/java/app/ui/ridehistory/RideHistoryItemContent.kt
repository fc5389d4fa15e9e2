/*
 * Lays out one ride history row. A left column shows the ride's info over its date, and an
 * end-aligned right column shows the price over an optional price note. The right column's cap is
 * read from the enclosing BoxWithConstraints, which is why this must be called in that scope.
 */
package app.ui.ridehistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import tormevan.app.data.ridehistory.RideHistory
import app.ui.theme.ColorPalette

@Composable
fun BoxWithConstraintsScope.RideHistoryItemContent(history: RideHistory) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column the width left after the price column is measured, and the
        // 8dp end padding keeps its text off the price.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // The explicit color, size, weight and line height override those in the h5 style,
            // which supplies only the remaining text attributes.
            Text(
                text = history.info,
                color = ColorPalette.paletteColor05,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.h5,
            )

            Text(
                text = history.date,
                color = ColorPalette.paletteColor07,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.h5,
            )
        }

        // The price column may take at most 70% of the available width
        Column(
            modifier = Modifier.widthIn(max = this@RideHistoryItemContent.maxWidth * 0.7f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // With a 400dp wide box, the price column can grow to 280dp. That leaves at least
            // 120dp for the info column, or 112dp of text after padding.
            Text(
                text = history.price,
                color = ColorPalette.paletteColor05,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.h5,
            )

            // When priceInfo is null no second line is drawn, and the price alone is centered
            // vertically.
            history.priceInfo?.let { priceInfo ->
                Text(
                    text = priceInfo,
                    color = ColorPalette.paletteColor07,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5,
                )
            }
        }
    }
}
