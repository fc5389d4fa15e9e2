/*
 * Builds a full-screen code scanner: a camera preview under a dimmed overlay that leaves a square
 * window with corner marks, plus a header with back navigation and flashlight and keyboard
 * buttons. ScanCodeRoute reads localization and view state from the Hilt view model and passes
 * plain values and callbacks to ScanCodeScreen. ScanCodeScreen gives CameraScanner the overlay
 * content and a filtered scan callback. The overlay stacks a top band, a row of side bands around
 * ScanFrame, and a bottom band holding the buttons, then draws HeaderBar over them.
 */
package tormevan.app.ui.screens.codescan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.applySystemBarsStyle
import app.ui.components.HeaderBar
import app.ui.components.IconBadge
import app.ui.components.LinearProgress
import core.data.app.Localization
import moin.app.R
import scanner.CameraScanner
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors

@Composable
fun ScanCodeRoute(model: ScanCodeViewModel = hiltViewModel()) {
    val localization by model.repository.localizations.collectAsStateWithLifecycle()
    val viewState by model.observeState().collectAsStateWithLifecycle()

    // isLoading is read from model.args when this call composes. flashState is passed as a lambda,
    // so flashFlow's current value is read each time it is called, not captured at composition.
    ScanCodeScreen(
        localization = localization,
        onBackClick = model::onBackButtonClick,
        flashEnabled = viewState.isFlashOn,
        onFlashClick = model::onFlashButtonClick,
        onKeyboardClick = model::onKeyboardButtonClick,
        onQrCodeDetected = model::onQrCodeDetected,
        isLoading = model.args.isLoading,
        flashState = { model.flashFlow.value }
    )

    applySystemBarsStyle(Color.White, true)

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keying on lifecycle restarts the effect only if the owner changes. repeatOnLifecycle calls
    // onStarted with a fresh scope each time the screen reaches STARTED and cancels that scope
    // when it drops below, so onStarted may run many times.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            model.onStarted(this)
        }
    }
}

@Composable
fun ScanCodeScreen(
    localization: Localization,
    onBackClick: () -> Unit,
    flashEnabled: Boolean,
    onFlashClick: () -> Unit,
    onKeyboardClick: () -> Unit,
    onQrCodeDetected: (qrCode: String, format: String) -> Unit,
    isLoading: Boolean,
    flashState: () -> Boolean
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Black
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The remembered scan lambda is rebuilt only when onQrCodeDetected, isLoading or
            // flashState change. isLoading is the value captured at rebuild, while flashState is
            // called anew for each scanned code. A denied camera permission is routed to the same
            // handler as the keyboard button.
            CameraScanner(
                content = {
                    ScanCodeFooter(
                        localization = localization.scanCodeTitle,
                        primaryEnabled = !isLoading,
                        onPrimaryClick = onBackClick,
                        onSecondaryClick = onFlashClick,
                        primaryActive = flashEnabled,
                        primaryFocused = !isLoading,
                        onPrimaryFocusChanged = onKeyboardClick,
                        cornerDp = 250.dp
                    )
                },
                onCodeScanned = remember(onQrCodeDetected, isLoading, flashState) {
                    { scanned ->
                        if (flashState() && !isLoading) {
                            onQrCodeDetected(scanned.value, scanned.format)
                        }
                    }
                },
                torchEnabled = flashEnabled,
                onPermissionDenied = onKeyboardClick,
                useFrontCamera = false
            )
        }
    }
}

@Composable
fun ColumnScope.ScanCodeLayout(
    backgroundColor: Color,
    showFlashlight: Boolean,
    onFlashClick: () -> Unit,
    flashOn: Boolean,
    showKeyboard: Boolean,
    onKeyboardClick: () -> Unit
) {
    // With weight(1f), this band takes the same share of leftover column height as the top Spacer
    // in ScanCodeFooter, which also has weight 1. If both flags are false the Row is empty, but
    // the band is still drawn.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Row {
            if (showFlashlight) {
                FlashlightButton(onClick = onFlashClick, flashOn = flashOn)
            }
            if (showKeyboard) {
                KeyboardButton(onClick = onKeyboardClick)
            }
        }
    }
}

// Scan window outline: one rotated corner image in each of the four corners.
@Composable
fun ScanFrame(size: Dp, backgroundColor: Color) {
    // Under each corner icon, a 12dp square in backgroundColor is drawn at the same alignment.
    Box(modifier = Modifier.size(size)) {
        val cornerPainter = painterResource(R.drawable.qr_code_top_left_corner)
        val cornerTint = LocalAppColors.current.primary
        listOf(Alignment.TopStart, Alignment.TopEnd, Alignment.BottomEnd, Alignment.BottomStart).forEach { alignment ->
            Box(
                modifier = Modifier
                    .align(alignment)
                    .size(12.dp)
                    .background(backgroundColor)
            )
            Icon(
                painter = cornerPainter,
                contentDescription = null,
                modifier = Modifier
                    .align(alignment)
                    .rotate(
                        when (alignment) {
                            // The single top-left image is turned clockwise to fit each corner.
                            // TopStart falls to the else branch and stays at 0 degrees.
                            Alignment.TopEnd -> 90f
                            Alignment.BottomEnd -> 180f
                            Alignment.BottomStart -> 270f
                            else -> 0f
                        }
                    ),
                tint = cornerTint
            )
        }
    }
}

@Composable
fun FlashlightButton(onClick: () -> Unit, flashOn: Boolean) {
    // The colours invert with the flash state. When on, the background is black and the tint is
    // accent; when off, the background is accent and the tint is white. The border is accent in
    // both cases.
    LinearProgress(
        onClick = onClick,
        modifier = Modifier
            .padding(10.dp)
            .size(60.dp),
        background = if (flashOn) Color.Black else LocalAppColors.current.accent,
        tint = if (flashOn) LocalAppColors.current.accent else Color.White,
        borderColor = LocalAppColors.current.accent,
        iconRes = R.drawable.flashlight
    )
}

@Composable
fun RowScope.OverlaySide(color: Color) {
    // The two side spacers share the row's leftover width equally, which centres the frame. Their
    // height comes from the row's intrinsic height.
    Spacer(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .background(color)
    )
}

@Composable
fun KeyboardButton(onClick: () -> Unit) {
    IconBadge(
        onClick = onClick,
        modifier = Modifier
            .padding(10.dp)
            .size(60.dp),
        background = LocalAppColors.current.accent,
        iconRes = R.drawable.keyboard
    )
}

@Composable
fun BoxScope.ScanCodeFooter(
    localization: String,
    onPrimaryClick: () -> Unit,
    primaryEnabled: Boolean,
    onSecondaryClick: () -> Unit,
    primaryActive: Boolean,
    primaryFocused: Boolean,
    onPrimaryFocusChanged: () -> Unit,
    cornerDp: Dp
) {
    // With the 250dp passed by ScanCodeScreen, the window is 250 × 0.7 = 175dp square.
    val frameSize = cornerDp * 0.7f
    val overlayColor = Color.Black.copy(alpha = 0.7f)
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(overlayColor)
        )
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, the 175dp
        // frame. The fillMaxHeight side bands therefore match the frame instead of filling the
        // screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            OverlaySide(overlayColor)
            ScanFrame(frameSize, overlayColor)
            OverlaySide(overlayColor)
        }
        // ScanCodeScreen feeds both primaryEnabled and primaryFocused with !isLoading, so the
        // flashlight and keyboard buttons appear together and both hide while loading.
        ScanCodeLayout(
            backgroundColor = overlayColor,
            showFlashlight = primaryEnabled,
            onFlashClick = onSecondaryClick,
            flashOn = primaryActive,
            showKeyboard = primaryFocused,
            onKeyboardClick = onPrimaryFocusChanged
        )
    }
    // HeaderBar is declared after the Column in the same BoxScope, so it draws over the top
    // overlay band. Its back action is onPrimaryClick.
    HeaderBar(title = localization, onBack = onPrimaryClick)
}
