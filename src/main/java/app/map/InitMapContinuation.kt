/*
 * Suspends until the map is ready, then turns off buildings, the my-location button and the map
 * toolbar, and clears the camera move-started and idle listeners. The map is stored on the
 * fragment and its view model before location collection starts, because the location collector
 * adds its marker and circle through the fragment's map. Remote errors from these calls are
 * rethrown as the unchecked RuntimeRemoteException.
 */
package app.map

import android.os.RemoteException
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tormevan.app.features.map.MapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException as t_2
import com.google.android.gms.maps.GoogleMap

internal suspend fun CoroutineScope.initMap(fragment: MapFragment, mapFragment: SupportMapFragment) {
    // Resumes through MapReadyCallback once getMapAsync delivers the map.
    val mapController =
        suspendCancellableCoroutine<GoogleMap> { cont ->
            mapFragment.getMapAsync(MapReadyCallback(cont))
        }

    val uiSettings = mapController.uiSettings
    try {
        mapController.isBuildingsEnabled = false
    } catch (e: RemoteException) {
        throw t_2(e)
    }
    val uiSettingsDelegate = uiSettings
    try {
        uiSettingsDelegate.isMyLocationButtonEnabled = false
    } catch (e: RemoteException) {
        throw t_2(e)
    }
    try {
        uiSettingsDelegate.isMapToolbarEnabled = false
    } catch (e: RemoteException) {
        throw t_2(e)
    }

    mapController.setOnCameraMoveStartedListener(null)
    mapController.setOnCameraIdleListener(null)

    fragment.mapController = mapController
    fragment.mapViewModel.map.value = fragment.mapController

    fragment.locationJob?.cancel()
    // Cancelling the earlier job leaves one location collector running. Its animations launch on
    // this coroutine's scope, so they end with it.
    fragment.locationJob = launch { fragment.observeLocation(this) }

    // Heading collection runs in the view lifecycle scope, so it stops when the fragment's view is
    // destroyed.
    fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.observeAzimuth() }

    fragment.mapBinding?.touchOverlay?.setOnTouchListener(MapTouchObserver(fragment))
}
