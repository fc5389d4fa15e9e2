/*
 * Draw-behind lambda that paints a transparent rectangle with an Android shadow layer, so only the
 * shadow, blurred by radius and shifted by the offsets, shows.
 */
package app.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

internal class ShadowDrawLambda(
    private val radius: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val alpha: Float,
    private val color: Color
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val drawPaint = Paint()
        val canvas = drawScope.drawContext.canvas
        val paint = drawPaint.asFrameworkPaint()
        paint.color = Color.Transparent.toArgb()
        // Radius and offsets are read as dp and converted to pixels with the draw scope's density.
        paint.setShadowLayer(
            with(drawScope) { radius.dp.toPx() },
            with(drawScope) { offsetX.dp.toPx() },
            with(drawScope) { offsetY.dp.toPx() },
            color.copy(alpha = alpha).toArgb()
        )
        // The bottom stops 8dp short of the content: at density 2 and a 100px height it ends at
        // 84px.
        canvas.drawRoundRect(
            left = 0f,
            top = with(drawScope) { offsetY.dp.toPx() },
            right = drawScope.size.width,
            bottom = drawScope.size.height - with(drawScope) { 8.dp.toPx() },
            radiusX = 0f,
            radiusY = 0f,
            drawPaint
        )
    }

}
