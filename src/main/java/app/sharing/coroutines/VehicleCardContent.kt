/*
 * Draws a clickable single-line label chip for a vehicle card. An outer box takes pointer events
 * through a remembered interaction source, and an inner box draws a rounded, bordered white
 * background holding the label. When highlighted, the border and the text use the theme's surface
 * color. Otherwise the border is white and the text uses a palette color. An optional gradient
 * strip can be drawn over the label's start edge.
 */
package app.sharing.coroutines

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.AnchoredDraggable
import app.extensions.pointerEventModifier
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import androidx.compose.ui.Alignment

@Composable
fun renderVehicleCard(label: String, onClick: () -> Unit, highlighted: Boolean, showAccent: Boolean = false) {
    // remember keeps the same interaction source across recompositions, so pointer state is not
    // reset each time.
    val interactionSource = remember { MutableInteractionSource() }
    val clickHandler = Modifier.pointerEventModifier(interactionSource, onClick = onClick)
    Box(modifier = clickHandler) {
        val borderColor = if (highlighted) LocalThemeColorScheme.current.surface else Color.White
        val primaryTextColor2 = Color.White
        // Modifier order matters here. The 8dp start and top padding offsets the chip, the 2dp
        // border is drawn around what follows, and the 1dp inset keeps the clip and fill inside
        // the border. The last 9dp side padding spaces the text from the edges.
        val innerModifier = Modifier
            .padding(start = 8.dp, top = 8.dp)
            .border(2.dp, borderColor, RoundedCornerShape(10.dp))
            .padding(1.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(primaryTextColor2, RectangleShape)
            .padding(start = 9.dp, end = 9.dp)

        Box(modifier = innerModifier) {
            // Unlike the border, the unhighlighted text is not white, so it stays readable on the
            // white fill.
            val textColor = if (highlighted) LocalThemeColorScheme.current.surface else ColorPalette.paletteColor07
            AnchoredDraggable(
                label,
                Modifier.padding(top = 6.dp, bottom = 6.dp),
                textColor,
                12.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 16.sp,
                maxLines = 1
            )

            // Off by default. When on, a 10 by 20 dp strip is centered vertically at the inner
            // box's start edge. It is drawn after the label, so it sits on top of it.
            if (showAccent) {
                // The strip fades from the fill's white to transparent. An infinite end x
                // stretches the gradient across the strip's full width.
                val gradientColors = listOf(primaryTextColor2, Color.Transparent)
                // Horizontal gradient strip placed over the label
                Box(
                    modifier = Modifier.background(
                                brush = Brush.linearGradient(
                                    colors = gradientColors,
                                    start = Offset(0f, 0f),
                                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                                )
                            )
                        .width(10.dp)
                        .height(20.dp)
                        .align(Alignment.CenterStart)
                )
            }
        }
    }
}
