/*
 * Hosts the map screen: once its view exists it checks that the map container and its overlay are
 * present, keeps them in a binding, navigates to the blank page whenever the navigator's flow
 * emits true, and hands the child SupportMapFragment to initMap. The location and rotation
 * observers follow the fragment's own lifecycle from onCreate, while the map state holder is
 * cleared and reset each time the view is destroyed.
 */
package tormevan.app.features.map

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint
import iu.CarSelection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.map.HiltMapFragment
import app.map.initMap
import app.map.MapStateHolder
import moin.app.R
import app.ui.navigation.Navigator
import app.data.rider.RiderSettingsCache
import tormevan.app.location.RiderLocationObserver
import tormevan.core.RotationVectorSensorObserver
import com.google.android.gms.maps.GoogleMap as MapController
import com.google.android.gms.maps.model.Circle as CameraController

@AndroidEntryPoint
class MapFragment : HiltMapFragment(R.layout.map_fragment) {
    /**
     * Set only in onViewCreated after both views are found, and cleared in onDestroyView, so it is
     * null whenever no view exists.
     */
    var mapBinding: CarSelection? = null

    @Inject
    lateinit var mapController: MapController

    @Inject
    lateinit var cameraController: CameraController

    @Inject
    lateinit var rotationObserver: RotationVectorSensorObserver

    @Inject
    lateinit var mapViewModel: MapStateHolder

    @Inject
    lateinit var riderLocationObserver: RiderLocationObserver

    @Inject
    lateinit var mapPreferences: RiderSettingsCache

    @Inject
    lateinit var routeViewModel: Navigator
    var locationJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added to the fragment's lifecycle rather than the view's, so the observers keep running
        // across view recreation and are added once per fragment instance.
        lifecycle.addObserver(riderLocationObserver)
        lifecycle.addObserver(rotationObserver)
    }

    override fun onDestroyView() {
        mapBinding = null
        // The touch marker and the last touch point are cleared before reset so a recreated view
        // puts a new touch marker on its own map.
        mapViewModel.vehicleStateReset.value = null
        mapViewModel.selectedMarker = null
        mapViewModel.point = null
        mapViewModel.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout root must be a RelativeLayout; any other root makes this cast throw.
        val layout = view as RelativeLayout
        // Both child views are required; the id of the first missing one is reported.
        var missingId = R.id.supportMapFragmentContainer
        if ((ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.supportMapFragmentContainer) as FragmentContainerView?) != null) {
            val overlay = ViewBindings.findChildViewById<View>(view, R.id.supportMapFragmentContainerOverlay)
            if (overlay != null) {
                val binding = CarSelection(layout, overlay)
                mapBinding = binding
                // Collected in the view's lifecycle scope, so collection stops when the view is
                // destroyed and starts again with the next view.
                viewLifecycleOwner.lifecycleScope.launch {
                    routeViewModel.blankPageFlow.collect(MapFragmentStateEmitter(this@MapFragment))
                }
                // If no child fragment is found the lookup gives null and initMap is skipped
                // without error.
                val supportMapFragment =
                    childFragmentManager.findFragmentById(R.id.supportMapFragmentContainer) as SupportMapFragment?
                viewLifecycleOwner.lifecycleScope.launch {
                    supportMapFragment?.let { initMap(this@MapFragment, it) }
                }
                return
            }
            missingId = R.id.supportMapFragmentContainerOverlay
        }
        // With a missing overlay, for example, the message ends with the full resource name of
        // supportMapFragmentContainerOverlay.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val FLAG = 0
    }
}
