package scanid

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.camera.core.ImageCapture
import kotlinx.coroutines.flow.Flow
import java.io.File

suspend fun CameraPreviewCollector(
    photoFileFlow: Flow<File>,
    cameraExecutor: ImageCapture,
    context: Context,
    onPhotoSaved: (String) -> Unit,
    onCaptureError: (Exception) -> Unit,
) {
    // Each file from the flow starts a capture into it. The callback runs on the executor from
    // ContextCompat.getMainExecutor for this context.
    photoFileFlow.collect { file ->
        val executor = ContextCompat.getMainExecutor(context)
        cameraExecutor.takePicture(
            executor,
            PhotoCaptureCallback(
                file = file,
                onPhotoSaved = onPhotoSaved,
                onCaptureError = onCaptureError,
            ),
        )
    }
}
