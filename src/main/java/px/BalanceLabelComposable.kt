/*
 * Draws a bold, single-line balance label whose width is capped at half of the enclosing
 * BoxWithConstraints' maxWidth.
 */
package px

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

@Composable
fun BoxWithConstraintsScope.BalanceLabelComposable(text: String) {
        // maxWidth comes from the receiver scope, so a 300.dp container allows at most 150.dp, and
        // maxLines = 1 keeps longer text to one line.
        Text(
            "${text}",
            color = ColorPalette.paletteColor16,
            fontSize = 16.sp,
            modifier = Modifier.padding(
                start = 0.dp,
                end = 12.dp,
                top = 15.dp,
                bottom = 15.dp,
            ).widthIn(max = maxWidth * 0.5f),
            fontWeight = FontWeight.Bold,
            lineHeight = 22.sp,
            maxLines = 1,
        )
}
