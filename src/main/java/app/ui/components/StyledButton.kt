/*
 * Draws a text label, one line by default, that shrinks its own font to fit. After each layout,
 * onTextLayout reports the result, and if the last line was ellipsized the callback lowers a
 * remembered size state, which recomposes Text and lays it out again until the text fits.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/**
 * style sets the text alignment, and an unspecified fontSize keeps the inherited size and turns
 * shrinking off.
 */
@Composable
fun StyledButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    style: TextAlign = TextAlign.Center,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = 1
) {
    // Start again from the requested size whenever the text changes
    var size by remember(text) {
        mutableStateOf(fontSize)
    }

    // Shrink the font while the last visible line is still cut off
    val onChange: (TextLayoutResult) -> Unit = { result ->
        if (result.isLineEllipsized(result.lineCount - 1) && size.isSpecified)
            size *= 0.9F
    }

    // Ellipsis overflow is what lets isLineEllipsized detect cut-off text, so starting at 20.sp,
    // two ellipsized passes give 18.sp and then 16.2.sp.
    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontSize = size,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = style,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
        onTextLayout = onChange,
    )

}
