/*
 * Draws a filled button whose label, ripple and content all use the theme's background colour, so
 * the text reads against the fill. The enabled flag goes straight to ButtonSurface and decides the
 * disabled look.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors

/**
 * Filled text button of the dialogs (OptionItem, SelectionDialog): [text] on [backgroundColor],
 * built like [IconTextButton] on [ButtonSurface]. While [loading] the label gives way to the
 * loading animation in the label colour and clicks are ignored, so a running action is not
 * started twice.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    backgroundColor: Color = LocalAppColors.current.primary,
    text: String,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 21.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    height: Dp = 50.dp
) {
    val labelColor = LocalAppColors.current.background
    // Loading swallows taps instead of disabling the button. The fill therefore stays
    // backgroundColor rather than switching to the disabled palette colour.
    ButtonSurface(
        onClick = { if (!loading) onClick() },
        modifier = modifier.height(height),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = ColorPalette.paletteColor11
        ),
        rippleColor = labelColor,
        contentColor = labelColor
    ) {
        // The animation replaces the label entirely, so a loading button keeps its fixed height
        // but shows no text.
        if (loading) {
            LoadingAnimation(color = labelColor)
        } else {
            // Disabled buttons keep a white label on the disabled background, as IconTextButton.
            LabelWithIcon(
                color = if (enabled) labelColor else Color.White,
                text = text,
                fontSize = fontSize,
                fontWeight = fontWeight,
                lineHeight = lineHeight
            )
        }
    }
}
