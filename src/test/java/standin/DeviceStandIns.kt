package standin

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.File
import java.nio.ByteBuffer
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Points the SMS Retriever API at the Play services stand-in (SmsRetrieverHost). Used with
 * `instrumentedPackages = ["com.google.android.gms.auth.api.phone"]`.
 */
@Implements(value = SmsRetriever::class, isInAndroidSdk = false)
class SmsRetrieverStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverHost.Client(context)
    }
}

/**
 * A capture into a file goes to the camera stand-in (DeviceCamera), which writes the photo; the
 * callback hears of it on the caller's executor, as from CameraX. Used with
 * `instrumentedPackages = ["androidx.camera.core"]`.
 */
@Implements(value = ImageCapture::class, isInAndroidSdk = false)
class ImageCaptureStandIn {
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val file = options.file
        if (file == null) {
            executor.execute { callback.onError(ImageCaptureException(ImageCapture.ERROR_FILE_IO, "No file to write", null)) }
            return
        }
        DeviceCamera.takePicture(file)
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }

    /** A capture into memory: the camera stand-in's photo, handed over as CameraX hands a JPEG frame. */
    @Implementation
    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        val file = File.createTempFile("capture", ".jpg")
        DeviceCamera.takePicture(file)
        executor.execute { callback.onCaptureSuccess(JpegFrame(file.readBytes())) }
    }
}

/** A JPEG frame as CameraX's in-memory capture gives it: one plane that holds the JPEG bytes, not rotated. */
private class JpegFrame(private val jpeg: ByteArray) : ImageProxy {
    private val bounds = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).let { Rect(0, 0, it.width, it.height) }
    private var crop = Rect(bounds)
    override fun close() = Unit
    override fun getCropRect() = crop
    override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(bounds) }
    override fun getFormat() = ImageFormat.JPEG
    override fun getWidth() = bounds.width()
    override fun getHeight() = bounds.height()
    override fun getImage(): Image? = null
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
        override fun getRowStride() = 0
        override fun getPixelStride() = 0
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
    })
    override fun getImageInfo(): ImageInfo = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp() = 0L
        override fun getRotationDegrees() = 0
        override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
    }
}

/**
 * Points Play's in-app review at the Play Store stand-in (PlayStoreReview). Used with
 * `instrumentedPackages = ["com.google.android.play.core.review"]`.
 */
@Implements(value = ReviewManagerFactory::class, isInAndroidSdk = false)
class ReviewManagerFactoryStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = PlayStoreReview.Manager(context)
    }
}
