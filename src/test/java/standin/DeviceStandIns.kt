package standin

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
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
}
