/*
 * Shows a full-size black camera area that asks for the camera permission and, once it is granted,
 * binds a camera preview and passes preview and access flags to the caller's content.
 * CameraPermissionScreen reads camera readiness from the view model and wires the view model's
 * callbacks and a settings action into PermissionRequestContent. That function keeps three
 * remembered flags: rationale dialog visibility, preview enabled and accessing. Small handler
 * classes write these flags from permission results and from binding callbacks. When the
 * permission is granted, BindCameraProvider hosts the preview view; otherwise a rationale dialog
 * may appear. The content lambda always renders last, with the current flags and the box width.
 */
package app.camera

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import android.Manifest
import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.unit.Dp
import app.belmetra.AppSettingsIntentFactory
import app.promocode.permission.rememberPromoState
import com.google.common.util.concurrent.ListenableFuture
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import app.camera.permission.show
import tormevan.camera.ui.CameraViewModel
import java.util.concurrent.Executor

@Suppress("LongMethod", "LongParameterList")
@Composable
fun CameraPermissionScreen(
    content: @Composable BoxWithConstraintsScope.(previewEnabled: Boolean, accessing: Boolean, size: Dp) -> Unit,
    executorProvider: (Executor) -> UseCase,
    enabled: Boolean = true,
    showPreview: Boolean,
    onDenied: () -> Unit,
    showRationale: Boolean,
    model: CameraViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The value is nullable; PermissionRequestContent treats null as not yet known and does
    // nothing with it until a real value arrives.
    val cameraReady = model.cameraReady.collectAsState().value
    // The settings action and the never-ask-again callbacks are bound here, so the content
    // function receives only plain lambdas and the readiness value.
    PermissionRequestContent(
        enabled = enabled,
        content = content,
        onNoCameraFound = model::onNoCameraFound,
        executorProvider = executorProvider,
        onDenied = onDenied,
        showRationale = showRationale,
        onOpenSettings = { context.startActivity(AppSettingsIntentFactory.instance(context)) },
        showPreview = showPreview,
        cameraReady = cameraReady,
        onSetNeverAskAgain = model::setNeverAskAgainCameraPermission,
        onResetNeverAskAgain = model::resetNeverAskAgainCameraPermission,
    )
}

@Suppress("LongParameterList", "LongMethod")
@Composable
private fun PermissionRequestContent(
    enabled: Boolean,
    content: @Composable BoxWithConstraintsScope.(
        previewEnabled: Boolean,
        accessing: Boolean,
        size: Dp,
    ) -> Unit,
    onNoCameraFound: () -> Unit,
    executorProvider: (Executor) -> UseCase,
    onOpenSettings: () -> Unit,
    showPreview: Boolean,
    onDenied: () -> Unit,
    cameraReady: Boolean?,
    onSetNeverAskAgain: () -> Unit,
    onResetNeverAskAgain: () -> Unit,
    showRationale: Boolean,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val localContext = LocalContext.current
    // Remembered so the provider future is requested once while this stays in composition, not on
    // every recomposition; it is handed to the preview updater.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(localContext) }

    // BoxWithConstraints supplies maxWidth, which is passed to content as its size argument.
    BoxWithConstraints(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
        // These flags survive recomposition and are written only through the handler objects
        // below; only previewEnabled and accessing reach content.
        val showRationaleDialog = remember { mutableStateOf(false) }
        val previewEnabled: MutableState<Boolean> = remember { mutableStateOf(false) }
        val accessing = remember { mutableStateOf(false) }

        // Keyed on showRationale and onDenied so a new handler is built when either changes,
        // because the handler captures both at construction.
        val handlePermissionResult =
            remember(showRationale, onDenied) {
                RationaleResultHandler(
                    showRationale = showRationale,
                    state = showRationaleDialog,
                    onDenied = onDenied,
                )
            }
        val state =
            rememberPromoState(
                Manifest.permission.CAMERA,
                onSetNeverAskAgain,
                onResetNeverAskAgain,
                handlePermissionResult,
            )
        // Only a granted permission binds the camera. Otherwise the remembered preview flags keep
        // their last values, and the dialog appears only while its flag is true.
        if (state.isGranted) {
            BindCameraProvider(
                lifecycleOwner = lifecycleOwner,
                context = localContext,
                cameraProviderFuture = cameraProviderFuture,
                enabled = enabled,
                onEnabledChanged = remember { PermissionResultUpdater(previewEnabled) },
                executorProvider = executorProvider,
                onNoCameraFound = onNoCameraFound,
                onStateChange = remember { PermissionResultRecorder(accessing) },
                showPreview = showPreview,
            )
        } else if (showRationaleDialog.value) {
            // Example: dismissing clears the flag and then calls onDenied; choosing true opens
            // settings, while false clears the flag and launches the permission request again.
            show(
                remember(onDenied) { DismissRationaleAction(showRationaleDialog, onDenied) },
                remember(onOpenSettings, state) {
                    PermissionDecisionHandler(
                        onGranted = onOpenSettings,
                        state = showRationaleDialog,
                        permissionRequest = state,
                    )
                },
            )
        }

        // Restarts only when the readiness flag switches between unknown and known.
        LaunchedEffect(cameraReady == null) {
            if (cameraReady != null) {
                // Runs once each time readiness becomes known, and hands on the value, the
                // permission state and the rationale dialog flag.
                CameraScreenContinuation(
                    cameraReady, state,
                    showRationaleDialog, null,
                ).invokeSuspend(Unit)
            }
        }

        // Called after the permission UI on every recomposition, so in the box it is drawn above
        // the preview view.
        content(this, previewEnabled.value, accessing.value, this.maxWidth)
    }
}

@Suppress("LongParameterList")
@Composable
private fun BindCameraProvider(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    enabled: Boolean,
    onEnabledChanged: (Boolean) -> Unit,
    onNoCameraFound: () -> Unit,
    onStateChange: (Boolean) -> Unit,
    executorProvider: (Executor) -> UseCase,
    showPreview: Boolean,
) {
    // Shared with the updater as zoomState; the torch line at the end reads it.
    val cameraZoomState = remember { mutableStateOf<Camera?>(null) }
    // Starts as null and is shared with the updater together with the current enabled value.
    val enabledState = remember { mutableStateOf<Boolean?>(null) }
    // factory builds the view once; update runs after creation and again on recomposition with a
    // fresh updater that carries the current inputs.
    AndroidView(
        factory = PreviewViewFactory.factory,
        modifier = Modifier.fillMaxSize(),
        update = PreviewViewUpdater(
            enabledState = enabledState,
            enabled = enabled,
            context = context,
            cameraProviderFuture = cameraProviderFuture,
            onEnabledChanged = onEnabledChanged,
            executorProvider = executorProvider,
            onBound = onNoCameraFound,
            lifecycleOwner = lifecycleOwner,
            onStateChange = onStateChange,
            zoomState = cameraZoomState,
        ),
    )

    // Turns the torch on or off to match showPreview once a Camera is held; while the state is
    // null, this does nothing.
    cameraZoomState.value?.cameraControl?.enableTorch(showPreview)
}
