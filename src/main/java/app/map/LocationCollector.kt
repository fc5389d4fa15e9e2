/*
 * Turns each non-null location into a marker and an accuracy circle on the map. When no marker
 * exists yet, the location builds an icon in the user's pin color and adds both shapes. Later
 * locations move the shapes: they jump when the shape is more than 1000 m away, and otherwise an
 * animation is launched. LocationCollectorJobs keeps the running animation jobs between emissions,
 * so each new location cancels the previous ones first.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.location.Location
import android.os.RemoteException
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moin.app.R
import tormevan.app.features.map.MapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException as t_2
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.core.graphics.ColorUtils
import app.extensions.DensityUtils.dpToPx

/**
 * Holds the in-flight marker and circle animation jobs. A job is null after a jump, because no
 * animation was started.
 */
class LocationCollectorJobs {
    var marker: Job? = null
    var polyline: Job? = null
}

class LocationCollector(
    private val fragment: MapFragment,
    private val jobs: LocationCollectorJobs,
    private val scope: CoroutineScope
) : FlowCollector<Location?> {
    override suspend fun emit(value: Location?) {
        onLocation(value)
    }

    private suspend fun onLocation(location: Location?) {
        // A null location is skipped, and the marker and circle keep their last state.
        if (location == null) return
        val mapViewModel = fragment.mapViewModel
        val b = mapViewModel.locationMarker
        if (b != null) {
            // Far jumps move the marker and circle directly; short moves are animated.
            jobs.marker?.cancel()
            // The let yields null on a jump and the launched Job otherwise, which is what the next
            // location will cancel.
            jobs.marker =
                fragment.mapViewModel.locationMarker?.let { markerController ->
                    val currentPosition = markerController.position
                    val newPosition = location.toLatLng()

                    // distanceTo is in meters. A fix 1500 m from the marker jumps, and one 40 m
                    // away is animated.
                    if (location.distanceTo(currentPosition.toLocation()) > 1000f) {
                        markerController.position = newPosition
                        null
                    } else {
                        scope.launch {
                            animateMarker(
                                controller = markerController,
                                startPosition = currentPosition,
                                endPosition = newPosition
                            )
                        }
                    }
                }

            jobs.polyline?.cancel()
            // cameraController holds the accuracy circle added in the first-location branch. This
            // part is skipped while it is null.
            jobs.polyline =
                fragment.cameraController?.let { cameraController ->
                    val currentPosition =
                        try {
                            cameraController.center
                        } catch (e: RemoteException) {
                            throw t_2(e)
                        }
                    val newPosition = location.toLatLng()

                    // The circle is checked against its own center, so it can jump while the
                    // marker animates if the two have drifted apart.
                    if (location.distanceTo(currentPosition.toLocation()) > 1000f) {
                        try {
                            cameraController.center = newPosition
                        } catch (e: RemoteException) {
                            throw t_2(e)
                        }
                        try {
                            // On a jump the radius is set straight to the accuracy in meters. The
                            // animated branch instead reads the current radius and passes it with
                            // the location to animatePolyline.
                            cameraController.radius = location.accuracy.toDouble()
                        } catch (e: RemoteException) {
                            throw t_2(e)
                        }
                        null
                    } else {
                        val radius =
                            try {
                                cameraController.radius
                            } catch (e: RemoteException) {
                                throw t_2(e)
                            }
                        scope.launch {
                            animatePolyline(
                                controller = cameraController,
                                startPosition = currentPosition,
                                endPosition = newPosition,
                                location = location,
                                radius = radius
                            )
                        }
                    }
                }
        } else {
            // Suspends until the preferences emit non-null settings and takes only that first
            // value. Later color changes do not recolor this marker.
            val settings = fragment.mapPreferences.settings().filterNotNull().first()
            // mapUserPinColor is expected to be hex digits without '#'; parseColor throws on anything
            // else.
            val color = Color.parseColor("#${settings.mapUserPinColor}")
            // The !! throws if the drawable cannot be loaded. Alpha 150 of 255 makes the tinted
            // arrow translucent.
            val directionDrawable =
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.map_my_location_direction
                )!!.apply {
                    setTint(color)
                    alpha = 150
                }

            // The icon is a square 100 dp wide, which is 200 px at density 2, and every shape is
            // centered in it. ARGB_8888 keeps the surround transparent.
            val directionContainerSize = dpToPx(100f, fragment.requireContext()).toInt()
            val directionContainerBitmap = Bitmap.createBitmap(
                directionContainerSize,
                directionContainerSize,
                Bitmap.Config.ARGB_8888
            )
            val directionContainerCanvas = Canvas(directionContainerBitmap)

            // The direction arrow is drawn only when a rotation sensor exists. Without one, the
            // icon shows just the glow and the dots.
            fragment.rotationObserver.rotationSensor?.let {
                directionDrawable.setBounds(
                    0,
                    0,
                    directionContainerCanvas.width,
                    directionContainerCanvas.height
                )
                directionDrawable.draw(directionContainerCanvas)
            }

            val cx = directionContainerCanvas.width / 2f
            val cy = directionContainerCanvas.width / 2f
            // At 200 px, cx is 100 and the glow radius is about 22.2 px. The glow fades from the
            // pin color to transparent at its edge.
            val radius = cx / 4.5f

            val radialGradientPaint = Paint().apply {
                isDither = true
                isAntiAlias = true
                shader = RadialGradient(cx, cy, radius, color, Color.TRANSPARENT, Shader.TileMode.CLAMP)
                alpha = 150
            }
            directionContainerCanvas.drawCircle(cx, cy, radius, radialGradientPaint)

            val centerDotPaint = Paint().apply {
                this.color = Color.WHITE
                style = Paint.Style.FILL
                isDither = true
                isAntiAlias = true
            }
            val centerDotCx = directionContainerCanvas.width / 2f
            val centerDotCy = directionContainerCanvas.width / 2f
            // The size is rounded to whole pixels before halving. At density 2, 18 dp gives a
            // white dot of radius 18 px.
            val centerDotRadius = dpToPx(18f, fragment.requireContext()).toInt() / 2f
            directionContainerCanvas.drawCircle(centerDotCx, centerDotCy, centerDotRadius, centerDotPaint)

            val centralIconCx = directionContainerCanvas.width / 2f
            val centralIconCy = directionContainerCanvas.width / 2f
            // At density 2 the colored dot has a radius of 14 px. It is drawn last, so a white
            // ring 4 px wide shows around it.
            val centralIconRadius = dpToPx(14f, fragment.requireContext()).toInt() / 2f
            val centerIconPaint = Paint().apply {
                this.color = color
                style = Paint.Style.FILL
                isDither = true
                isAntiAlias = true
            }
            directionContainerCanvas.drawCircle(centralIconCx, centralIconCy, centralIconRadius, centerIconPaint)

            // The anchor centers the icon on the position. zIndex 999 draws it above lower-index
            // markers. The initial rotation is the current heading, so the icon is oriented before
            // AzimuthCollector's first update.
            fragment.mapViewModel.locationMarker = fragment.mapController.addMarker(
                com.google.android.gms.maps.model.MarkerOptions().apply {
                    position(location.toLatLng())
                    icon(BitmapDescriptorFactory.fromBitmap(directionContainerBitmap))
                    anchor(0.5f, 0.5f)
                    zIndex(999f)
                    flat(true)
                    rotation(fragment.rotationObserver.degrees.value)
                }
            )

            val circleOptions =
                com.google.android.gms.maps.model.CircleOptions().apply {
                    center(location.toLatLng())
                    radius(location.accuracy.toDouble())
                    // Alpha 25 of 255 gives a fill about 10% opaque, and a zero stroke width
                    // leaves no outline.
                    fillColor(ColorUtils.setAlphaComponent(color, 25))
                    strokeWidth(0f)
                }
            // Once this is set, later locations move the circle instead of adding another.
            fragment.cameraController =
                (
                    try {
                        fragment.mapController.addCircle(circleOptions)
                    } catch (e: RemoteException) {
                        throw t_2(e)
                    }
                )
        }
    }
}
