package app.map

import android.os.RemoteException
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x3_2
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tormevan.app.features.map.MapFragment
import zc.t_2

/**
 * Suspends until the map reports ready, then configures it, publishes it to the fragment and view
 * model, and starts the location, azimuth and touch observers.
 */
internal suspend fun CoroutineScope.initMap(fragment: MapFragment, mapFragment: SupportMapFragment) {
    val mapController =
        suspendCancellableCoroutine<xc.a_2> { cont ->
            mapFragment.getMapAsync(MapReadyCallback(cont))
        }

    val uiSettings = mapController.f()
    try {
        // Each binder call can throw RemoteException, which is rethrown wrapped in t_2 so callers
        // see one exception type.
        mapController.a.P1(false)
    } catch (e: RemoteException) {
        throw t_2(e)
    }
    val uiSettingsDelegate = uiSettings.a as yc.f_2
    try {
        uiSettingsDelegate.U0(false)
    } catch (e: RemoteException) {
        throw t_2(e)
    }
    try {
        uiSettingsDelegate.G0(false)
    } catch (e: RemoteException) {
        throw t_2(e)
    }

    mapController.k(x3_2())
    mapController.j(w0.c_2())

    fragment.mapController = mapController
    fragment.mapViewModel.map.value = fragment.mapController

    // Cancels any earlier location observer so repeated calls never leave two collectors updating
    // the same marker.
    fragment.locationJob?.cancel()
    fragment.locationJob = launch { fragment.observeLocation(this) }

    // Tied to the view lifecycle, so heading updates stop when the view is destroyed, unlike the
    // location job in this scope.
    fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.observeAzimuth() }

    fragment.mapBinding?.touchOverlay?.setOnTouchListener(ip.e_2(1, fragment))
}
