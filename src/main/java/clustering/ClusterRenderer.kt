package clustering

import com.google.android.gms.maps.model.Marker

/**
 * The cluster markers drawn on the map for groups of nearby vehicles; [clear] takes them all off
 * the map (the map state holder clears it when the home mode changes).
 */
class ClusterRenderer {
    val markers = ArrayList<Marker>()

    fun clear() {
        markers.forEach { it.remove() }
        markers.clear()
    }
}
