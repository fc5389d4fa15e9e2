package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.ColorPalette

@Composable
fun SelectedTextContent(isSelected: Boolean, text: String) {
    // Selected text uses paletteColor05; every other item uses paletteColor07.
    val color = if (isSelected) ColorPalette.paletteColor05 else ColorPalette.paletteColor07
    val fontSize = com.google.gson.internal.b_2.t(14)
    // Single line with 26 line height keeps each row the same height even for long text.
    AnchoredDraggable(
        text = text,
        color = color,
        fontSize = fontSize,
        fontWeight = b4.b0_2.h,
        textAlign = TextAlign.Center,
        lineHeight = com.google.gson.internal.b_2.t(26),
        maxLines = 1
    )
}
