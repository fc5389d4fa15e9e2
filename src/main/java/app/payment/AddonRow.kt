/*
 * Draws one full-width, rounded settings row. The title and subtitle are stacked on the left, and
 * a translated on/off label and a right-arrow icon sit on the right. Taps reach onClick only while
 * clickable is true. The row keeps no state of its own: isOn and the texts come from the caller,
 * and only the translated label is remembered.
 */
package app.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.pointerEventModifier
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorPalette
import androidx.compose.ui.text.font.FontWeight
import core.data.app.Localization
import moin.app.R

@Composable
fun AddonRow(
    localization: Localization,
    title: String,
    subtitle: String,
    isOn: Boolean,
    onClick: () -> Unit,
    clickable: Boolean = true
) {
    // The first 8dp horizontal padding is applied before the clip and the tap modifier, so the
    // rounded shape and the touch area sit inside that margin. The later 16dp/8dp padding comes
    // after the tap modifier, so the padded area still reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .then(
                if (clickable) {
                    Modifier.pointerEventModifier { onClick() }
                } else {
                    // The empty Modifier leaves the chain unchanged, so a non-clickable row
                    // ignores taps.
                    Modifier
                }
            )
            .padding(16.dp, 8.dp, 16.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Weight 1f gives the text column all the width left over, so the label and the arrow keep
        // their natural size at the right edge. Titles that are too long are cut to one line.
        Column(
            modifier = Modifier.weight(1f)
        )
        {
            Text(
                text = title,
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 16.sp,
                maxLines = 1,
            )
            Text(
                text = subtitle,
                color = ColorPalette.paletteColor07,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 19.sp,
                maxLines = 1
            )
        }

        // The translation reruns only when isOn or localization changes. It picks the
        // "addon.on.state" or "addon.off.state" key.
        val textOnOffState = remember(isOn, localization) {
            localization.translate(if (isOn) "addon.on.state" else "addon.off.state")
        }

        // The 150dp cap stops a long translation from squeezing the title column.
        Text(
            text = textOnOffState,
            modifier = Modifier
                .padding(start = 8.dp)
                .widthIn(max = 150.dp),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 19.sp,
            maxLines = 1
        )

        // A null content description marks the arrow as decorative for accessibility services.
        Image(
            painterResource(id = R.drawable.ic_arrow_to_right),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            alignment = Alignment.Center
        )
    }
}
