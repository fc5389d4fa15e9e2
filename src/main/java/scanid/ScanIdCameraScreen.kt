package scanid

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import java.io.File
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.unit.Dp

/**
 * Forwards everything to CameraPreview in order. Despite the names, onCaptureSuccess takes an
 * Exception and onCaptureError takes no argument.
 */
@Composable
fun ScanIdCameraScreen(
    content: @Composable (BoxScope, Boolean, Boolean, Dp?) -> Unit,
    hasImage: Boolean,
    showOverlay: Boolean,
    photoFile: Flow<File>,
    onPhotoSaved: (String) -> Unit,
    onCaptureSuccess: (Exception) -> Unit,
    onCaptureError: () -> Unit,
) {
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
