/*
 * Scanner overlay written as a composable function object. The screen passes in the modifier, the
 * permission flag, the flash state and the frame size on each composition. Callbacks and fixed
 * flags come from the constructor.
 */
package tormevan.app.ui.screens.codescan

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import core.data.app.Localization

class ScanCodeContent(
    private val localization: Localization,
    private val isScanCode: Boolean,
    private val onFlashClick: () -> Unit,
    private val onKeyboardClick: () -> Unit,
    private val isFlashAvailable: Boolean,
    private val onBackClick: () -> Unit
) : @Composable (Modifier, Boolean, Boolean, Dp) -> Unit {

    @Composable
    override fun invoke(
        modifier: Modifier,
        hasPermissions: Boolean,
        isFlashOn: Boolean,
        frameSize: Dp
    ) {
        // Keyed on localization and isScanCode, so the translation reruns only when one of them
        // changes. isScanCode selects the plain code title, and otherwise the QR title is used.
        val title = remember(localization, isScanCode) {
            localization.translate(if (isScanCode) "scan.code.title" else "scan.qr.code.title")
        }
        Box(modifier) {
            ScanCodeFooter(
                localization = title,
                onPrimaryClick = onBackClick,
                primaryEnabled = isFlashAvailable,
                onSecondaryClick = onFlashClick,
                primaryActive = isFlashOn,
                primaryFocused = !isScanCode,
                onPrimaryFocusChanged = onKeyboardClick,
                cornerDp = frameSize
            )
        }
    }
}
