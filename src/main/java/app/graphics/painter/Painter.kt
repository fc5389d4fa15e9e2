/*
 * Base class for objects that draw through a DrawScope at a requested size. Callers use draw. It
 * first offers alpha and color filter changes to the subclass. If the subclass refuses, draw keeps
 * them in its own Paint and marks that a layer is needed. It then reports layout direction
 * changes, narrows the drawing area to the requested size, and calls onDraw, inside a saved layer
 * when one is marked.
 */
package app.graphics.painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

/**
 * A [Painter] is an object that draws into a canvas, which may or may not have an intrinsic size.
 *
 * The intrinsic size of this [Painter] can be reported by implementing [getIntrinsicSize].
 *
 * @see Painter.draw
 */
abstract class Painter() {
    /**
     * These hold the last values passed to draw, so the apply hooks run only when a value changes.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    /**
     * This flag is set by whichever alpha or color filter branch ran last.
     */
    private var usingLayer: Boolean = false
    private var paint: Paint? = null

    /**
     * The intrinsic size of the [Painter].
     */
    abstract fun getIntrinsicSize(): Size

    /**
     * Draw the painter. This must happen by direct calls to a [DrawScope].
     */
    abstract fun onDraw(scope: DrawScope)

    open fun applyAlpha(alpha: Float): Boolean {
        return false
    }

    open fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        return false
    }

    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {
    }

    fun draw(
        scope: DrawScope,
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Full opacity needs no layer. The existing paint is set back to 1 and kept for
                // reuse.
                if (alpha == 1.0f) {
                    this.paint?.alpha = alpha
                    this.usingLayer = false
                } else {
                    val tempPaint = this.paint ?: Paint().also { this.paint = it }
                    tempPaint.alpha = alpha
                    this.usingLayer = true
                }
            }
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    this.paint?.colorFilter = null
                    this.usingLayer = false
                } else {
                    val tempPaint2 = this.paint ?: Paint().also { this.paint = it }
                    tempPaint2.colorFilter = colorFilter
                    this.usingLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
        val layoutDirection = scope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        // The inset pulls in the right and bottom edges. A 200x100 scope drawn at size 150x80
        // gives dx 50 and dy 20, which leaves a 150x80 area at the top left.
        val dx = scope.size.width - size.width
        val dy = scope.size.height - size.height
        scope.drawContext.transform.inset(0.0f, 0.0f, dx, dy)
        // Nothing is drawn for zero alpha or an empty size, but the inset is still undone below.
        if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
            if (this.usingLayer) {
                val bounds = Rect(Offset.Zero, Size(size.width, size.height))
                val canvas: Canvas = scope.drawContext.canvas
                val restoreLayerPaint = this.paint ?: Paint().also { this.paint = it }
                // The finally block restores the layer even if onDraw throws, which keeps the
                // canvas save count balanced.
                try {
                    canvas.saveLayer(bounds, restoreLayerPaint)
                    onDraw(scope)
                } finally {
                    canvas.restore()
                }
            } else {
                onDraw(scope)
            }
        }
        // Reverses the earlier inset so the caller's scope is left as it was.
        scope.drawContext.transform.inset(-0.0f, -0.0f, -dx, -dy)
    }
}
