/*
 * Draws a full-width themed chip button and its label. ActionChip builds its colors, border, shape
 * and font from Styles.chip, using ThemeUtils.isDarkTheme to choose the dark or light palette. It
 * then wraps a Material Button in a LocalContentAlpha provider and passes the label to ChipLabel.
 * ChipLabel centers the text and, only when selected is true, overlays a ChipIndicator at the
 * trailing edge.
 */
package app.ui.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import b2.p0_2
import b2.u0_2
import theme.Styles
import theme.ThemeUtils

@Composable
fun ActionChip(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false
) {
    val ctx = LocalContext.current
    val isDark = ThemeUtils.isDarkTheme(ctx)

    // Despite its name, this color fills the button's background. offSurfColor below colors the
    // label text.
    val onSurfColor = Color(
        if (isDark)
            Styles.chip.dark.background.toArgb()
        else
            Styles.chip.light.background.toArgb()
    )
    val offSurfColor = Color(
        if (isDark)
            Styles.chip.dark.content.toArgb()
        else
            Styles.chip.light.content.toArgb()
    )

    // ThemeUtils.borderColor yields an ARGB int, which is wrapped back into a Compose Color for
    // the BorderStroke.
    val outlineColor = Color(ThemeUtils.borderColor(Styles.chip, ctx))
    val outline = BorderStroke(Styles.chip.border.width, outlineColor)

    val cornerRadius = Styles.chip.border.cornerRadius
    val borderShape = RoundedCornerShape(cornerRadius)

    // Custom font resource if the theme defines one, otherwise the default family.
    val fontRes = Styles.chip.text.fontRes
    val fontFamily = if (fontRes != null) {
        FontFamily(Font(fontRes))
    } else {
        FontFamily.Default
    }

    val textStyleToUse = TextStyle(
        fontSize = Styles.chip.text.fontSize,
        fontFamily = fontFamily
    )

    // The label only looks disabled because of this content alpha. The button background does not
    // change when disabled.
    val contentAlpha = if (enabled) u0_2.i() else u0_2.h()

    CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The height is fixed at 44.dp. disabledBackgroundColor is set to the enabled
            // background, so a disabled chip keeps its fill.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                enabled = enabled,
                shape = borderShape,
                border = outline,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = onSurfColor,
                    disabledBackgroundColor = onSurfColor
                )
            ) {
                ChipLabel(
                    text = text,
                    color = offSurfColor,
                    style = textStyleToUse,
                    selected = selected
                )
            }
        }
    }
}

@Composable
fun ChipLabel(text: String, color: Color, style: TextStyle, selected: Boolean) {
    // BoxWithConstraints provides maxWidth. The indicator box uses it to span the whole available
    // width instead of shrinking to fit its content.
    BoxWithConstraints(contentAlignment = Alignment.CenterStart) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = color,
            style = style
        )
        // The indicator box is maxWidth wide with 8.dp of end padding. CenterEnd therefore places
        // the indicator 8.dp inside the trailing edge, while the text stays centered on its own.
        if (selected) {
            // Indicator placed at the end of the full available width.
            Box(
                modifier = Modifier
                    .width(maxWidth)
                    .padding(end = 8.dp)
            ) {
                ChipIndicator(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    color = p0_2.a_6.current.e()
                )
            }
        }
    }
}
