/*
 * Passes every argument, unchanged, to the scanid CameraPreview composable and adds no state or
 * layout of its own.
 */
package scanid

import androidx.compose.runtime.Composable
import gs.g_2
import java.io.File

@Composable
fun ScanIdCameraScreen(
    content: @Composable (q1.k_2, Boolean, Boolean, k4.f_2?) -> Unit,
    hasImage: Boolean,
    showOverlay: Boolean,
    photoFile: g_2<File>,
    onPhotoSaved: (String) -> Unit,
    onCaptureSuccess: (Exception) -> Unit,
    onCaptureError: () -> Unit,
) {
    // Arguments are passed by position, so reordering parameters here or in CameraPreview could
    // swap values of the same type without a compile error, such as hasImage and showOverlay.
    tormevan.app.ui.screens.scanid.CameraPreview(
        content,
        hasImage,
        showOverlay,
        photoFile,
        onPhotoSaved,
        onCaptureSuccess,
        onCaptureError,
    )
}
