/*
 * Stand-in for the device's camera, which does not exist where the app runs under Robolectric:
 * a capture (ImageCapture.takePicture into a file) photographs a plain card of one colour and
 * writes it to the file as a JPEG, as the camera writes its photo; an image analysis that is bound
 * to a camera and has an analyzer gets the frames of the picture held in front of the lens.
 */
package standin

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

object DeviceCamera {
    /** Colour (ARGB) of the card in front of the lens, so pictures of different cards differ. */
    @Volatile var subject: Int = 0xFF1E88E5.toInt()

    /** Pictures taken so far, oldest first. */
    val pictures: MutableList<File> = java.util.Collections.synchronizedList(mutableListOf())

    fun takePicture(file: File) {
        val bitmap = Bitmap.createBitmap(105, 140, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(subject)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        pictures += file
    }

    /** The analyzer the app set on each image analysis, with the executor it runs on. */
    private val analyzers = ConcurrentHashMap<ImageAnalysis, Pair<Executor, ImageAnalysis.Analyzer>>()

    fun setAnalyzer(analysis: ImageAnalysis, executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        analyzers[analysis] = executor to analyzer
    }

    fun clearAnalyzer(analysis: ImageAnalysis) {
        analyzers.remove(analysis)
    }

    /** Whether an image analysis bound to a camera takes frames now. */
    val analyzing: Boolean get() = analyzers.keys.any { it.camera != null }

    /**
     * The lens sees [scene]: each image analysis bound to a camera gets one frame of it on its
     * analyzer's executor. Returns how many analyzers got the frame.
     */
    fun frame(scene: Bitmap): Int {
        val bound = analyzers.filterKeys { it.camera != null }.values
        // Frames go out whether or not the analyzer has closed the last one; CameraX hands an
        // analyzer its next image only after the previous one is closed.
        bound.forEach { (executor, analyzer) -> executor.execute { analyzer.analyze(Frame(scene)) } }
        return bound.size
    }

    /** One YUV_420_888 frame of [scene]: its brightness as luminance, no colour. */
    private class Frame(scene: Bitmap) : ImageProxy {
        private val frameWidth = scene.width
        private val frameHeight = scene.height
        private val planes: Array<ImageProxy.PlaneProxy>
        private var crop = Rect(0, 0, frameWidth, frameHeight)
        /**
         * The rotation is always 0 here; CameraX reports how far the frame must turn to stand
         * upright.
         */
        private val info: ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), 0)

        init {
            val pixels = IntArray(frameWidth * frameHeight).also { scene.getPixels(it, 0, frameWidth, 0, 0, frameWidth, frameHeight) }
            val luma = ByteArray(pixels.size) { i -> ((Color.red(pixels[i]) * 299 + Color.green(pixels[i]) * 587 + Color.blue(pixels[i]) * 114) / 1000).toByte() }
            val chroma = ByteArray((frameWidth / 2) * (frameHeight / 2)) { 128.toByte() }
            planes = arrayOf(Plane(luma, frameWidth), Plane(chroma, frameWidth / 2), Plane(chroma.copyOf(), frameWidth / 2))
        }

        /**
         * Closing does nothing here; in CameraX it gives the image back to the camera's reader,
         * which holds only a few images.
         */
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, frameWidth, frameHeight) }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = frameHeight
        override fun getWidth() = frameWidth
        override fun getPlanes() = planes
        override fun getImageInfo() = info
        override fun getImage(): Image = MediaImage()

        private class Plane(private val bytes: ByteArray, private val stride: Int) : ImageProxy.PlaneProxy {
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }

        /** The same frame as the platform's Image, as the camera's reader hands it out. */
        private inner class MediaImage : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = frameWidth
            override fun getHeight() = frameHeight
            override fun getTimestamp() = info.timestamp
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Image.Plane> = this@Frame.planes.map { plane ->
                object : Image.Plane() {
                    override fun getRowStride() = plane.rowStride
                    override fun getPixelStride() = plane.pixelStride
                    override fun getBuffer(): ByteBuffer = plane.buffer
                }
            }.toTypedArray()
            override fun close() {}
        }
    }
}
