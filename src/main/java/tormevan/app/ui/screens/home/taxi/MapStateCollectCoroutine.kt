/*
 * Collects every camera update from the flow and applies it to the given map through
 * MapStateCollector, suspending until the flow ends or collection is cancelled.
 */
package tormevan.app.ui.screens.home.taxi

import app.home.compose.CameraUpdate

private class MapStateCollectCoroutine(
    private val updates: kotlinx.coroutines.flow.Flow<CameraUpdate?>,
    private val controller: com.google.android.gms.maps.GoogleMap,
    private val context: android.content.Context,
) {
    suspend operator fun invoke() {
        updates.collect(MapStateCollector(controller, context))
    }
}
