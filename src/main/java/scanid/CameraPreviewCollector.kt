/*
 * Collects a flow of photo files and, for each file emitted, calls cameraExecutor.H with the
 * result of a5.a_2.d(context) and a PhotoCaptureCallback bound to that file and the two callbacks.
 */
package scanid

import android.content.Context
import b0.r0_2
import gs.g_2
import java.io.File

suspend fun CameraPreviewCollector(
    photoFileFlow: g_2<File>,
    cameraExecutor: r0_2,
    context: Context,
    onPhotoSaved: (String) -> Unit,
    onCaptureError: (Exception) -> Unit,
) {
    photoFileFlow.collect { file ->
        val executor = a5.a_2.d(context)
        cameraExecutor.H(
            executor,
            PhotoCaptureCallback(
                file = file,
                onPhotoSaved = onPhotoSaved,
                onCaptureError = onCaptureError,
            ),
        )
    }
}
