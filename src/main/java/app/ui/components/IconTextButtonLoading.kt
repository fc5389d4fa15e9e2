/*
 * Two overloads wrap ButtonSurface with a loading state. Both fall back to the theme's primary
 * color and a palette disabled color when no colors are given. Both swap their content for
 * LoadingAnimation while loading and drop clicks meanwhile. The first draws a text label with
 * optional text and spinner colors; the second takes a content slot and always debounces clicks.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors

/**
 * The kit's text button ([IconTextButton]) with the loading state the rental sheets give it:
 * while [isLoading] the label gives way to the loading animation (in [progressColor], else the
 * label colour) and clicks are ignored, so a running request is not sent twice.
 */
@Composable
fun IconTextButton(
    onClick: () -> Unit,
    text: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors? = null,
    textColor: Color? = null,
    fontSize: TextUnit = 16.sp,
    progressColor: Color? = null,
    shape: Shape = CircleShape,
) {
    // ButtonColors here is the Material type from the explicit import, not the class of the same
    // name in this package. When it is null, the theme's primary color and paletteColor11 for the
    // disabled background are used.
    val resolvedColors = colors ?: ButtonDefaults.buttonColors(
        backgroundColor = LocalAppColors.current.primary,
        disabledBackgroundColor = ColorPalette.paletteColor11
    )
    // One color serves as label, ripple and content color, and it defaults to the theme's
    // background color.
    val labelColor = textColor ?: LocalAppColors.current.background
    // The click lambda checks isLoading when the click happens, so a click during loading does
    // nothing even while the button stays enabled.
    ButtonSurface(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        enabled = enabled,
        colors = resolvedColors,
        shape = shape,
        rippleColor = labelColor,
        contentColor = labelColor,
    ) {
        if (isLoading) {
            LoadingAnimation(color = progressColor ?: labelColor)
        } else {
            // Disabled buttons keep a white label on the disabled background, as IconTextButton.
            LabelWithIcon(
                color = if (enabled) labelColor else Color.White,
                text = text,
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 21.sp
            )
        }
    }
}

/**
 * The kit's button with a content slot, as the rental sheets call it: the book button (name and
 * price) and the round icon buttons ([isIconButton]: no ripple beyond the shape, the given
 * padding). While [isLoading] the content gives way to the loading animation and clicks are
 * ignored; clicks closer than [debounceMillis] apart count once.
 */
@Composable
fun IconTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    isLoading: Boolean = false,
    isIconButton: Boolean = false,
    debounceMillis: Int = 300,
    content: @Composable RowScope.() -> Unit,
) {
    val resolvedColors = colors ?: ButtonDefaults.buttonColors(
        backgroundColor = LocalAppColors.current.primary,
        disabledBackgroundColor = ColorPalette.paletteColor11
    )
    // Icon buttons draw in paletteColor05 and other buttons in the theme's background color; this
    // overload takes no text color.
    val labelColor = if (isIconButton) ColorPalette.paletteColor05 else LocalAppColors.current.background
    // No enabled argument is passed, so ButtonSurface's default applies. Debounce is always on,
    // with the interval taken from debounceMillis.
    ButtonSurface(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        colors = resolvedColors,
        contentPadding = contentPadding,
        debounce = true,
        rippleColor = labelColor,
        contentColor = labelColor,
        debounceMillis = debounceMillis,
    ) {
        // Unlike the first overload, the spinner here always takes the label color.
        if (isLoading) {
            LoadingAnimation(color = labelColor)
        } else {
            content()
        }
    }
}
