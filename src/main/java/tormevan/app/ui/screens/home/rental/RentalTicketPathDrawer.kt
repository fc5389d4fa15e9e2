/*
 * Draws a two-segment stroke from the left edge at topY to the point (centerX, notchY) and on to
 * the right edge at topY, so the line bends at the middle of the area.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.theme.ColorPalette

class RentalTicketPathDrawer(
    private val cornerRadius: Float,
    private val topY: Float,
    private val centerX: Float,
    private val notchY: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val path = Path().apply {
            moveTo(0f, topY)
            lineTo(centerX, notchY)
            lineTo(centerX, notchY)
            lineTo(drawScope.size.width, topY)
        }
        // cornerRadius is used as the stroke width, and round caps soften both ends.
        drawScope.drawPath(
            path = path,
            color = ColorPalette.paletteColor11,
            style = Stroke(width = cornerRadius, cap = StrokeCap.Round),
        )
    }
}
