/*
 * Lays out one row from a BottomBadge: an optional tinted icon followed by text that takes the
 * rest of the width.
 */
package app.sharing.coroutines

import androidx.compose.foundation.Image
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The strip under the vehicle card (the card's rounded bottom shows the badge colour,
 * [BottomBadge.bgColor]): the badge's icon, when it has one, and its text, centred.
 */
@Composable
fun BottomBadgeRow(badge: BottomBadge) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Copying icon to a local lets the null check smart-cast it for painterResource.
        val icon = badge.icon
        if (icon != null) {
            // Tinting with textColor matches the icon to the text; a null contentDescription marks
            // it as decorative for accessibility.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(end = 6.dp).size(14.dp),
                colorFilter = ColorFilter.tint(badge.textColor),
            )
        }
        // weight(1f) gives the text all the width left after the icon; the text is centred only
        // when there is no icon, and start-aligned beside one.
        Text(
            text = badge.text,
            modifier = Modifier.weight(1f),
            color = badge.textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = if (icon == null) TextAlign.Center else TextAlign.Start,
        )
    }
}
