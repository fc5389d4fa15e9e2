package app.map

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import app.extensions.DensityUtils.dpToPx
import tormevan.app.features.map.MapFragment

/**
 * The map's touch observer, set on the overlay above the map. A touch keeps its screen point in
 * [MapStateHolder.point] and puts the touch marker ([MapStateHolder.selectedMarker], a transparent
 * marker above all others) under the finger, so the map reports the tap as a click on that marker and
 * the marker listeners look up what lies under the point. The touch itself goes on to the map.
 */
class MapTouchObserver(private val fragment: MapFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val mapState = fragment.mapViewModel
            val point = Point(event.x.toInt(), event.y.toInt())
            mapState.point = point
            val position = fragment.mapController.projection.fromScreenLocation(point)
            val marker = mapState.selectedMarker
            if (marker != null) {
                marker.position = position
            } else {
                val size = dpToPx(48f, view.context).toInt()
                mapState.selectedMarker = fragment.mapController.addMarker(
                    MarkerOptions()
                        .position(position)
                        .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)))
                        .anchor(0.5f, 0.5f)
                        .zIndex(Float.MAX_VALUE)
                )
            }
        }
        return false
    }
}
