/*
 * Holds the map screen's mutable state: the GoogleMap flow, a reset flow, marker collections, and
 * renderers for clusters, zones and zone badges. reset removes every tracked marker from the map
 * and returns the holder to its starting empty state.
 */
package app.map;

import android.graphics.Point;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Map;

import app.home.compose.ControlFlowType;
import clustering.ClusterRenderer;
import tormevan.app.data.vehicle.Vehicle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MapStateHolder {
    public final MutableStateFlow<GoogleMap> map = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow vehicleStateReset = StateFlowKt.MutableStateFlow(null);
    public final ClusterRenderer clusterRenderer = new ClusterRenderer();
    public final ZoneMapRenderer zoneRenderer = new ZoneMapRenderer();
    /** The rental zones' badge markers (their names on the map). */
    public final mapbadges.ZoneBadgeRenderer zoneBadges = new mapbadges.ZoneBadgeRenderer();
    public Map<Marker, Vehicle> vehicleMarkers;
    public Marker[] markerArray;
    public Map<Marker, Integer> markerIndices;
    public Marker selectedMarker;
    public Marker locationMarker;
    public Point point;
    public ControlFlowType controlFlowType;
    public boolean active;

    public MapStateHolder() {
        // One shared empty map backs both maps at first. reset later replaces them rather than
        // changing them, since Kotlin's empty map is read-only.
        Map map = kotlin.collections.MapsKt.emptyMap();
        this.markerArray = new Marker[0];
        this.markerIndices = map;
        this.vehicleMarkers = map;
    }

    public final void reset() {
        this.controlFlowType = null;
        this.active = false;
        Marker[] markers = this.markerArray;
        for (Marker marker : markers) {
            // Markers must be taken off the map before the array is dropped, because dropping the
            // references alone would leave them on screen.
            marker.remove();
        }

        this.markerArray = new Marker[0];
        for (Map.Entry<Marker, Integer> entry : this.markerIndices.entrySet()) {
            entry.getKey().remove();
        }
        Map map = kotlin.collections.MapsKt.emptyMap();
        this.markerIndices = map;

        for (Map.Entry<Marker, Vehicle> entry : this.vehicleMarkers.entrySet()) {
            entry.getKey().remove();
        }

        // The same fresh empty map is again shared by markerIndices and vehicleMarkers.
        this.vehicleMarkers = map;
        clusterRenderer.clear();
        this.zoneRenderer.clear();
        // reset leaves selectedMarker, locationMarker, point and both state flows untouched.
        this.zoneBadges.clear();
    }
}
