package app.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.internal.h_2;

import ef.e_2;

import java.util.List;

public final class MapGeometry {

    /**
     * Returns true if the bounds intersect the map's visible region. Below a value of 5000 the region is
     * widened by points offset diagonally from the camera target.
     */
    public static boolean isBoundsNearVisibleRegion(LatLngBounds bounds, xc.a_2 renderer) {
        LatLngBounds visibleBounds;
        float cameraHeight = h_2.e(renderer);
        // The two points are offset by 7072 from the target in opposite directions (45 and 225),
        // so the widened region spans the target.
        if (cameraHeight < 5000.0f) {
            LatLng center = renderer.d().a;
            LatLng northeast = e_2.i(center, 7072.0, 45.0);
            LatLng southwest = e_2.i(center, 7072.0, 225.0);
            visibleBounds = renderer.e().q().e.e(northeast).e(southwest);
        } else {
            visibleBounds = renderer.e().q().e;
        }
        return boundsIntersect(visibleBounds, bounds);
    }

    /**
     * Returns true if the two bounds overlap: a corner of b2 lies in b1, or their extents cross.
     */
    public static boolean boundsIntersect(LatLngBounds b1, LatLngBounds b2) {
        // Two corners of b2 are its stored points. The other two mix one point's latitude with the
        // other's longitude.
        LatLng testPoint = b2.b;
        if (b1.c(testPoint)) return true;
        testPoint = b2.a;
        if (b1.c(testPoint)) return true;
        testPoint = new LatLng(b2.b.a, b2.a.b);
        if (b1.c(testPoint)) return true;
        testPoint = new LatLng(b2.a.a, b2.b.b);
        if (b1.c(testPoint)) return true;

        // Catches overlaps where no corner of b2 lies inside b1, such as a wide thin box crossing
        // a tall thin one. The comparisons are strict.
        return b1.b.a > b2.a.a &&
                b1.b.b > b2.a.b &&
                b1.a.a < b2.b.a &&
                b1.a.b < b2.b.b;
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
}
