/*
 * Draws one top-up option as a rounded card aligned to the bottom of its parent box. The card
 * shows the price and, when present, a bonus line. When selected, the border, the 10%-alpha
 * background tint and the text use the theme's active top-up color. Unselected cards use fixed
 * palette colors. Taps reach onClick only when the option is enabled.
 */
package px

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import androidx.compose.material.Text
import androidx.compose.foundation.clickable
import tormevan.app.data.payment.TopUpOption
import app.ui.atom.LocalAtomColorScheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.font.FontWeight

@Composable
fun BoxScope.TopUpOptionContent(
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
    option: TopUpOption,
) {
    // Modifier order matters. Clipping before the background keeps the tint inside the rounded
    // shape. Because clickable comes before the inner padding, the whole padded area responds to
    // taps, not only the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(start = 6.dp, top = 6.dp, end = 6.dp)
            .clip(RoundedCornerShape(11.dp))
            .background(
                (if (isSelected) LocalAtomColorScheme.current.topupActiveButtonColor else ColorPalette.paletteColor11)
                    .copy(alpha = 0.1f)
            )
            .border(
                1.dp,
                if (isSelected) LocalAtomColorScheme.current.topupActiveButtonColor else ColorPalette.paletteColor11,
                RoundedCornerShape(11.dp),
            )
            // Only enabled options react to clicks.
            .then(
                if (isEnabled) {
                    // Keying remember on onClick keeps the same click lambda across recompositions
                    // until onClick itself changes.
                    val click = remember(onClick) { { onClick() } }
                    Modifier.clickable(onClick = click)
                } else {
                    Modifier
                }
            )
            .padding(start = 8.dp, top = 19.dp, end = 8.dp, bottom = 19.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = option.price,
            color = if (isSelected) LocalAtomColorScheme.current.topupActiveButtonColor else ColorPalette.paletteColor07,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            maxLines = 1,
        )
        val bonus = option.bonus
        // A null or empty bonus leaves the card with the price line only.
        if (!bonus.isNullOrEmpty()) {
            Text(
                text = bonus,
                modifier = Modifier.padding(top = 3.dp),
                color = if (isSelected) LocalAtomColorScheme.current.topupActiveButtonColor else ColorPalette.paletteColor07,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp,
                maxLines = 1,
            )
        }
    }
}
