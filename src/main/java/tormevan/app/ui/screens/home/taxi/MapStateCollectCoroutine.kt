package tormevan.app.ui.screens.home.taxi

import app.home.compose.CameraUpdate

private class MapStateCollectCoroutine(
    private val updates: gs.CollectableFlow<CameraUpdate?>,
    private val controller: xc.MapController,
    private val context: android.content.Context,
) {
    /**
     * Suspends for as long as the flow emits; each update moves the map.
     */
    suspend operator fun invoke() {
        updates.collect(MapStateCollector(controller, context))
    }
}
