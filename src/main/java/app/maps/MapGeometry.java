package app.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.SphericalUtil;

import java.util.List;

public final class MapGeometry {

    /**
     * Returns true if the bounds intersect the map's visible region. Below a value of 5000 the region is
     * widened by points offset diagonally from the camera target.
     */
    public static boolean isBoundsNearVisibleRegion(LatLngBounds bounds, GoogleMap renderer) {
        LatLngBounds visibleBounds;
        float cameraHeight = visibleHeightMeters(renderer);
        // The two points are offset by 7072 from the target in opposite directions (45 and 225),
        // so the widened region spans the target.
        if (cameraHeight < 5000.0f) {
            LatLng center = renderer.getCameraPosition().target;
            LatLng northeast = SphericalUtil.computeOffset(center, 7072.0, 45.0);
            LatLng southwest = SphericalUtil.computeOffset(center, 7072.0, 225.0);
            visibleBounds = renderer.getProjection().getVisibleRegion().latLngBounds.including(northeast).including(southwest);
        } else {
            visibleBounds = renderer.getProjection().getVisibleRegion().latLngBounds;
        }
        return boundsIntersect(visibleBounds, bounds);
    }

    /**
     * Returns true if the two bounds overlap: a corner of b2 lies in b1, or their extents cross.
     */
    public static boolean boundsIntersect(LatLngBounds b1, LatLngBounds b2) {
        // Two corners of b2 are its stored points. The other two mix one point's latitude with the
        // other's longitude.
        LatLng testPoint = b2.northeast;
        if (b1.contains(testPoint)) return true;
        testPoint = b2.southwest;
        if (b1.contains(testPoint)) return true;
        testPoint = new LatLng(b2.northeast.latitude, b2.southwest.longitude);
        if (b1.contains(testPoint)) return true;
        testPoint = new LatLng(b2.southwest.latitude, b2.northeast.longitude);
        if (b1.contains(testPoint)) return true;

        // Catches overlaps where no corner of b2 lies inside b1, such as a wide thin box crossing
        // a tall thin one. The comparisons are strict.
        return b1.northeast.latitude > b2.southwest.latitude &&
                b1.northeast.longitude > b2.southwest.longitude &&
                b1.southwest.latitude < b2.northeast.latitude &&
                b1.southwest.longitude < b2.northeast.longitude;
    }

    /**
     * Returns the bounds of all the points specified.
     */
    public static LatLngBounds boundsOf(List<LatLng> points) {
        // With an empty list no point is included, and LatLngBounds.Builder.build then throws
        // IllegalStateException.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            boundsBuilder.include(point);
        }
        return boundsBuilder.build();
    }

    /**
     * How tall the visible part of the map is on the ground, in meters (the left edge, far to
     * near corner).
     */
    static float visibleHeightMeters(GoogleMap map) {
        VisibleRegion region = map.getProjection().getVisibleRegion();
        return (float) SphericalUtil.computeDistanceBetween(region.farLeft, region.nearLeft);
    }
}
