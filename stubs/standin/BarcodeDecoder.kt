/*
 * Stand-in for ML Kit's bundled barcode model, native code that can't load where the app runs
 * under Robolectric: the scanner the app gets from BarcodeScanning hands each frame to ZXing's
 * decoder and answers with the codes it reads as ML Kit's Barcode objects, so the app's own
 * analyzer and its handling of the result run as written.
 */
package standin

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.nio.ByteBuffer

object BarcodeDecoder : BarcodeScanner {
    /** ZXing's formats with ML Kit's number for each. */
    private val formats = mapOf(BarcodeFormat.QR_CODE to Barcode.FORMAT_QR_CODE, BarcodeFormat.AZTEC to Barcode.FORMAT_AZTEC)

    /** The codes in [image]: none when the decoder finds none. */
    fun decode(image: InputImage): List<Barcode> {
        // InputImages built from a byte buffer or byte array have neither a media image nor a
        // bitmap, so they yield no codes here, where ML Kit decodes them.
        val source = image.mediaImage?.let(::luminance) ?: image.bitmapInternal?.let(::luminance) ?: return emptyList()
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to formats.keys.toList(), DecodeHintType.TRY_HARDER to true)
        return try {
            // At most one code comes back, where ML Kit returns every barcode it finds in the
            // image.
            listOf(Barcode(Decoded(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints))))
        } catch (e: NotFoundException) {
            emptyList()
        }
    }

    private fun luminance(image: Image): LuminanceSource {
        val plane = image.planes[0]
        val bytes = ByteArray(plane.buffer.remaining()).also { plane.buffer.duplicate().get(it) }
        return PlanarYUVLuminanceSource(bytes, plane.rowStride, bytes.size / plane.rowStride, 0, 0, image.width, image.height, false)
    }

    private fun luminance(bitmap: Bitmap): LuminanceSource {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    }

    override fun process(image: InputImage): Task<List<Barcode>> = Tasks.forResult(decode(image))
    /**
     * ML Kit's scanner accepts an MlImage; this one fails the task instead.
     */
    override fun process(image: MlImage): Task<List<Barcode>> = Tasks.forException(UnsupportedOperationException("MlImage"))
    override fun process(bitmap: Bitmap, rotation: Int) = process(InputImage.fromBitmap(bitmap, rotation))
    override fun process(image: Image, rotation: Int) = process(InputImage.fromMediaImage(image, rotation))
    override fun process(image: Image, rotation: Int, matrix: android.graphics.Matrix) = process(InputImage.fromMediaImage(image, rotation, matrix))
    override fun process(buffer: ByteBuffer, width: Int, height: Int, rotation: Int, format: Int) = process(InputImage.fromByteBuffer(buffer, width, height, rotation, format))
    override fun close() {}
    override fun getDetectorType() = Detector.TYPE_BARCODE_SCANNING
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()

    /** What ZXing read, as ML Kit's barcode holds it: the text and its UTF-8 bytes. */
    private class Decoded(private val result: Result) : BarcodeSource {
        override fun getFormat() = formats[result.barcodeFormat] ?: Barcode.FORMAT_UNKNOWN
        // The value type is always text and there is no bounding box or corner points, where ML
        // Kit classifies URLs, Wi-Fi and the like and locates the code.
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue(): String = result.text
        override fun getRawValue(): String = result.text
        override fun getRawBytes(): ByteArray = result.text.toByteArray(Charsets.UTF_8)
        override fun getCornerPoints(): Array<Point>? = null
    }
}
