package app.sharing.coroutines

import a3.g4_2
import a3.n1_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.i_2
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
import b4.b0_2
import components.AnchoredDraggable
import modifiers.pointerInputModifier
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import u2.a_2

@Composable
fun renderVehicleCard(label: String, onClick: () -> Unit, highlighted: Boolean, showAccent: Boolean = false) {
    val interactionSource = remember { MutableInteractionSource() }
    // One remembered interaction source keeps press state stable across recompositions.
    val clickHandler = pointerInputModifier(Modifier, interactionSource, onClick = onClick)
    Box(modifier = clickHandler) {
        // The border only takes the theme surface color when highlighted; otherwise it uses the
        // same color as the fill, so no outline shows.
        val borderColor = if (highlighted) LocalThemeColorScheme.current.surface else n1_2.e
        val primaryTextColor2 = n1_2.e
        // The first padding leaves an 8dp gap top and start outside the border, and the 1dp inset
        // keeps the clipped fill inside the 2dp stroke.
        val innerModifier = Modifier
            .padding(start = 8.dp, top = 8.dp)
            .border(2.dp, borderColor, RoundedCornerShape(10.dp))
            .padding(1.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(primaryTextColor2, g4_2.a)
            .padding(start = 9.dp, end = 9.dp)

        Box(modifier = innerModifier) {
            val textColor = if (highlighted) LocalThemeColorScheme.current.surface else ColorPalette.paletteColor07
            AnchoredDraggable(
                label,
                Modifier.padding(top = 6.dp, bottom = 6.dp),
                textColor,
                12.sp,
                fontWeight = b0_2.i,
                lineHeight = 16.sp,
                maxLines = 1
            )

            // With showAccent set, a 10 by 20dp strip fading from the fill color to a second
            // palette color is drawn over the label's aligned edge.
            if (showAccent) {
                val gradientColors = listOf(primaryTextColor2, n1_2.j)
                // Horizontal gradient strip placed over the label
                Box(
                    modifier = i_2.g(
                        i_2.t(
                            Modifier.background(
                                brush = Brush.linearGradient(
                                    colors = gradientColors,
                                    start = Offset(0f, 0f),
                                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                                )
                            ),
                            10.dp
                        ),
                        20.dp
                    ).align(a_2.a_3.d)
                )
            }
        }
    }
}
