/*
 * Acts as a callback that takes a PreviewView. When the requested enabled flag differs from the
 * shared enabledState, it waits for the camera provider future and then runs a CameraBindTask.
 * That task is handed the view, the callbacks and both shared states. Calls with an unchanged flag
 * schedule nothing.
 */
package app.camera

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.camera.core.Camera
import androidx.camera.core.UseCase
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class PreviewViewUpdater(
    private val enabled: Boolean,
    private val enabledState: MutableState<Boolean?>,
    private val context: Context,
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val onEnabledChanged: (Boolean) -> Unit,
    private val onBound: () -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val executorProvider: (Executor) -> UseCase,
    private val onStateChange: (Boolean) -> Unit,
    private val zoomState: MutableState<Camera?>
) : (PreviewView) -> Unit {

    override fun invoke(view: PreviewView) {
        // Rebind only when the requested flag differs from the current state
        if (enabled != enabledState.value) {
            // The main executor both runs the listener and goes to the task, so the bind step
            // starts on the main thread.
            val executor = ContextCompat.getMainExecutor(context)
            // If the future has already completed, the listener still runs, dispatched through the
            // executor.
            cameraProviderFuture.addListener(
                CameraBindTask(
                    cameraProviderFuture,
                    onEnabledChanged,
                    enabled,
                    onBound,
                    lifecycleOwner,
                    executorProvider,
                    executor,
                    onStateChange,
                    zoomState,
                    enabledState,
                    view
                ), executor
            )
        }
    }
}
