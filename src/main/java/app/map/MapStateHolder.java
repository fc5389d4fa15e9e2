package app.map;

import android.graphics.Point;

import com.google.gson.internal.i_2;

import emptymaps.EmptyMapInstance;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Map;

import app.home.compose.ControlFlowType;
import clustering.ClusterRenderer;
import tormevan.app.data.vehicle.Vehicle;

import mapmarkers.MarkerWrapper;

/**
 * Holds map markers and renderers. The maps start as the shared empty instance and the marker
 * array starts empty.
 */
public final class MapStateHolder {
    public final MutableStateFlow vehicleStateReset = StateFlowKt.MutableStateFlow(null);
    public final ClusterRenderer clusterRenderer = new ClusterRenderer();
    public final ZoneMapRenderer zoneRenderer = new ZoneMapRenderer();
    public Map<MarkerWrapper, Vehicle> vehicleMarkers;
    public MarkerWrapper[] markerArray;
    public Map<MarkerWrapper, Integer> markerIndices;
    public MarkerWrapper selectedMarker;
    public Point point;
    public ControlFlowType controlFlowType;
    public boolean active;

    public MapStateHolder() {
        Map map = EmptyMapInstance.INSTANCE;
        this.markerArray = new MarkerWrapper[0];
        this.markerIndices = map;
        this.vehicleMarkers = map;
    }

    /**
     * Every marker in the array and in both maps is passed to the same call before the collections
     * are dropped. The empty map then replaces both maps, and both renderers are cleared.
     */
    public final void reset() {
        this.controlFlowType = null;
        this.active = false;
        MarkerWrapper[] markers = this.markerArray;
        for (MarkerWrapper marker : markers) {
            i_2.h(marker);
        }

        this.markerArray = new MarkerWrapper[0];
        for (Map.Entry<MarkerWrapper, Integer> entry : this.markerIndices.entrySet()) {
            i_2.h(entry.getKey());
        }
        // The shared empty instance is reused for both maps, so nothing may be added to them until
        // they are replaced.
        Map map = EmptyMapInstance.INSTANCE;
        this.markerIndices = map;

        for (Map.Entry<MarkerWrapper, Vehicle> entry : this.vehicleMarkers.entrySet()) {
            i_2.h(entry.getKey());
        }

        this.vehicleMarkers = map;
        clusterRenderer.clear();
        this.zoneRenderer.clear();
    }
}
