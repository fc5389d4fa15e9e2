/*
 * Draws a region of an ImageBitmap as a Painter, stretched to whatever size the draw scope has.
 * The region is checked once at construction, and its size becomes the intrinsic size. This class
 * takes over alpha and the color filter from the base class through applyAlpha and
 * applyColorFilter. It passes them straight to drawImage, so the base Painter never needs a layer
 * for them.
 */
package app.graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

/**
 * A [Painter] that draws an [ImageBitmap] into the provided canvas.
 */
class BitmapPainter(
    val image: ImageBitmap,
    val srcOffset: IntOffset = IntOffset.Zero,
    val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {
    var filterQuality: FilterQuality = FilterQuality.Low
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private val size: IntSize = run {
        // Offsets and sizes must be non-negative, and the size can be no larger than the bitmap.
        // For example, a 100x50 image accepts srcSize 100x50 but rejects a width of 101 with
        // IllegalArgumentException.
        if (!(srcOffset.x >= 0 && srcOffset.y >= 0 && srcSize.width >= 0 && srcSize.height >= 0 &&
                srcSize.width <= image.width && srcSize.height <= image.height)) {
            val message = "Failed requirement."
            throw IllegalArgumentException(message.toString())
        }
        srcSize
    }

    /**
     * Equality and the hash cover the image, the source region and the filter quality, but not
     * alpha or the color filter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (this.image != other.image) return false
        if (this.srcOffset != other.srcOffset) return false
        if (this.srcSize != other.srcSize) return false
        if (this.filterQuality != other.filterQuality) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.image.hashCode()
        result = result * 31 + this.srcOffset.hashCode()
        result = result * 31 + this.srcSize.hashCode()
        result = result * 31 + this.filterQuality.hashCode()
        return result
    }

    /**
     * Returning true tells Painter.draw that the alpha is handled here, so it builds no layer
     * paint for it.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun getIntrinsicSize(): Size {
        return this.size.toSize()
    }

    override fun onDraw(scope: DrawScope) {
        // The destination is the scope size rounded to whole pixels: 99.6x40.4 becomes 100x40, and
        // the source region is stretched to fill it.
        scope.drawImage(
            this@BitmapPainter.image,
            srcOffset = this@BitmapPainter.srcOffset,
            srcSize = this@BitmapPainter.srcSize,
            dstSize = IntSize(scope.size.width.roundToInt(), scope.size.height.roundToInt()),
            alpha = this@BitmapPainter.alpha,
            colorFilter = this@BitmapPainter.colorFilter,
            filterQuality = this@BitmapPainter.filterQuality
        )
    }

    override fun toString(): String {
        // Any other FilterQuality value prints as Unknown.
        val filterQualityString = when (this.filterQuality) {
            FilterQuality.None -> "None"
            FilterQuality.Low -> "Low"
            FilterQuality.Medium -> "Medium"
            FilterQuality.High -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(image=${this.image}, srcOffset=${this.srcOffset}, srcSize=${this.srcSize}, filterQuality=${filterQualityString})"
    }
}
