/*
 * Reports true through onResult, then writes its own index into the shared int state pack, in that
 * order.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.compose.runtime.MutableIntState

private class CameraMoveDoneCoroutine(
    private val onResult: (Boolean) -> Unit,
    private val index: Int,
    private val pack: MutableIntState,
) {
    operator fun invoke() {
        onResult(true)
        pack.intValue = index
    }
}
