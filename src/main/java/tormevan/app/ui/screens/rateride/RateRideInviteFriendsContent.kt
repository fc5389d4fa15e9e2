/*
 * Draws a tappable card holding an emoji line above the localized "invite.friends" label, both
 * centered across the card's width. A tap anywhere inside the card, including its inner padding,
 * calls onInviteClick. The card's tint and the label color both come from the theme's accent
 * color.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import app.ui.theme.ColorPalette.paletteColor07
import core.data.app.Localization

@Composable
fun RateRideInviteFriendsContent(
    onInviteClick: () -> Unit,
    localizer: Localization
) {
    // Read from the composition local, so the card follows whatever theme is provided above it.
    val colors = LocalThemeColorScheme.current

    // Modifier order matters here: the outer padding leaves a margin outside the tap area, the
    // clip rounds the rectangular background, and the inner padding comes after clickable so it
    // still counts as tappable.
    Column(
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = 32.dp,
                end = 24.dp,
                bottom = 0.dp
            )
            .clip(RoundedCornerShape(16.dp))
            .background(colors.accent.copy(alpha = 0.1f), RectangleShape)
            .clickable(onClick = onInviteClick)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Emoji line drawn at 21sp, centered across the full width.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "\uD83E\uDD1D",
            fontSize = 21.sp,
            lineHeight = 28.sp,
            color = paletteColor07,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The accent is used at full alpha here and at 10% alpha behind it, so the label stands
        // out against its own tint.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = localizer.translate("invite.friends"),
            fontSize = 16.sp,
            lineHeight = 24.sp,
            color = colors.accent,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
