/*
 * Renders one bold, centered line of text whose color depends on whether the item is selected.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

@Composable
fun SelectedTextContent(isSelected: Boolean, text: String) {
    val color = if (isSelected) ColorPalette.paletteColor05 else ColorPalette.paletteColor07
    val fontSize = 14.sp
    // maxLines = 1 keeps long labels from wrapping, and the 26sp line height adds vertical room
    // around the 14sp glyphs.
    Text(
        text = text,
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 26.sp,
        maxLines = 1
    )
}
