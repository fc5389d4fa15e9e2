package tormevan.app.ui.screens.home.taxi

import i2.PackMetadata

private class CameraMoveDoneCoroutine(
    private val onResult: (Boolean) -> Unit,
    private val index: Int,
    private val pack: PackMetadata,
) {
    operator fun invoke() {
        // Reports success before changing the selection.
        onResult(true)
        pack.select(index)
    }
}
