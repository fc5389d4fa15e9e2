package standin

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.Image
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.File
import java.nio.ByteBuffer
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import java.util.concurrent.Executor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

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
        // Options built for a MediaStore entry or an OutputStream have no file, so they fail here
        // with ERROR_FILE_IO, where CameraX would save into them.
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
    /**
     * Closing does nothing here, so the frame stays readable after close; CameraX releases a
     * frame's buffers when it is closed.
     */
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
        // This is always 0 here, even though the back camera set up below has a sensor orientation
        // of 90; CameraX reports the rotation the image needs to be upright.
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

/**
 * The analyzer the app sets on an image analysis goes to the camera stand-in (DeviceCamera), which
 * hands it the frames of what the lens sees while the analysis is bound; clearing it takes it
 * away. Used with `instrumentedPackages = ["androidx.camera.core"]`.
 */
@Implements(value = ImageAnalysis::class, isInAndroidSdk = false)
class ImageAnalysisStandIn {
    @RealObject
    private lateinit var analysis: ImageAnalysis

    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) = DeviceCamera.setAnalyzer(analysis, executor, analyzer)

    @Implementation
    fun clearAnalyzer() = DeviceCamera.clearAnalyzer(analysis)
}

/**
 * ML Kit's barcode scanner is the decoder stand-in (BarcodeDecoder). Used with
 * `instrumentedPackages = ["com.google.mlkit.vision.barcode"]`.
 */
@Implements(value = BarcodeScanning::class, isInAndroidSdk = false)
class BarcodeScanningStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(options: BarcodeScannerOptions): BarcodeScanner = BarcodeDecoder
    }
}

/**
 * The phone's back camera with a flash, as the platform's camera service lists it (CameraX finds
 * it and binds its use cases to it); before CameraX starts.
 */
fun installBackCamera(context: Context) {
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    val outputs = StreamConfigurationMapBuilder.newBuilder()
    // YUV for analysis, the platform's private format for the preview, BLOB for stills.
    for (format in listOf(ImageFormat.YUV_420_888, ImageFormat.PRIVATE, 0x21)) for (size in listOf(Size(1920, 1080), Size(1280, 960), Size(640, 480), Size(320, 240))) outputs.addOutputSize(format, size)
    shadowOf(characteristics).apply {
        set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs.build())
    }
    shadowOf(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
}

/**
 * The platform creates the providers the manifest declares when the app starts; Robolectric does
 * not: ML Kit's, which starts ML Kit's context (InputImage needs it), is created here, once per
 * process as on a phone (the context outlives the test that started it).
 */
fun startMlKit() {
    if (runCatching { MlKitContext.getInstance() }.isFailure) {
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "moin.app.mlkitinitprovider")
    }
}
