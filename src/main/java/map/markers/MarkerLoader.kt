/*
 * Sets Google Maps marker icons for vehicles. loadVehicleMarker either builds a tinted pin with a
 * white battery glyph from local drawables, caching the bitmap and its size, or picks an icon URL
 * from the vehicle's map icons. In the URL case, loadMarkerFromUrl fetches the image through Coil,
 * scales it for screen density and returns a descriptor and a size. Both paths end in
 * attachMarker, which applies the icon and shows the marker only while its tag is set, then
 * reports the size.
 */
package map.markers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import android.util.Size
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.scale
import app.extensions.fromDrawable
import coil.imageLoader
import coil.request.ImageRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import moin.app.R
import tormevan.app.data.vehicle.Vehicle
import timber.log.Timber
import kotlin.math.roundToInt

object MarkerLoader {

    /**
     * Keys have the form "<drawable id> <colour>", and a null colour becomes the text "null". Each
     * value pairs the composed icon with its pixel size.
     */
    val markerCache = mutableMapOf<String, Pair<BitmapDescriptor?, Size?>>()

    /**
     * Works asynchronously. The callback runs only on success, after scaling; on error, only a log
     * entry is written and the callback is not called.
     */
    fun loadMarkerFromUrl(
        context: Context,
        url: String?,
        callback: (BitmapDescriptor?, Size?) -> Unit,
    ) {


        val request = ImageRequest.Builder(context).data(url).target(
            onStart = {
            },
            onSuccess = { result ->
                val metrics: DisplayMetrics? = context.resources?.displayMetrics
                val density = metrics?.density ?: 1f
                val scaleFactor = density.roundToInt()
                var bitmap = (result as BitmapDrawable).bitmap
                try {
                    // The bitmap is scaled to 0.4 times the rounded density. For example, density
                    // 2.75 rounds to 3, so a 100x50 image becomes 120x60; density 1.5 rounds to 2,
                    // which gives 80x40.
                    bitmap =
                        bitmap.scale(
                            (bitmap.width * 0.4 * scaleFactor).roundToInt(),
                            (bitmap.height * 0.4 * scaleFactor).roundToInt(),
                            true
                        )
                } catch (e: Exception) {
                    // If scaling throws, the unscaled bitmap is still used, and the error is
                    // logged and sent to Crashlytics.
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                val scaledResult = BitmapDrawable(context.resources, bitmap)
                val size = Size(scaledResult.intrinsicWidth, scaledResult.intrinsicHeight)

                val icon = fromDrawable(scaledResult)
                callback(icon, size)
            }, onError = {
                Timber.e(Throwable("loadMarkerFromUrl failed"))
            }).build()

        // Returns at once, and the result arrives later through the target.
        context.imageLoader.enqueue(request)
    }

    /** Sets the vehicle's marker icon, built from its battery state or loaded from its map icon URLs. */
    fun loadVehicleMarker(
        marker: Marker,
        context: Context,
        vehicle: Vehicle,
        sizeCallback: (Size?) -> Unit,
        markerInnerColor: String?,
        isWarningBatteryModeOff: Boolean,
    ) {
        val batteryMode = vehicle.batteryMode
        val mapIcons = vehicle.mapIcons

        if (mapIcons == null) {
            val batteryIcon =
                when {
                    // A non-empty battery mode decides the glyph, and any mode other than FULL or
                    // MEDIUM gives the low glyph. With no mode, the level decides: 70 and above is
                    // full, 25 to 69 is mid, and null or below 25 is low. For example, 40 gives
                    // mid and 10 gives low.
                    batteryMode.isNotEmpty() ->
                        when (batteryMode) {
                            "FULL" -> R.drawable.map_marker_battery_full
                            "MEDIUM" -> R.drawable.map_marker_battery_mid
                            else -> R.drawable.map_marker_battery_low
                        }
                    else -> when (vehicle.batteryLevel) {
                        null -> R.drawable.map_marker_battery_low
                        in 70..Int.MAX_VALUE -> R.drawable.map_marker_battery_full
                        in 25..69 -> R.drawable.map_marker_battery_mid
                        else -> R.drawable.map_marker_battery_low
                    }
                }

            // Vehicles with the same glyph and colour reuse one bitmap. On a miss, the layers are
            // built and the result is stored.
            val mapMarkerWithBattery = markerCache["$batteryIcon $markerInnerColor"] ?: run {
                val drawables = mutableListOf<Drawable>()

                // The pin is added first, so the battery glyph is drawn on top of it.
                ResourcesCompat.getDrawable(context.resources, R.drawable.map_marker, null)?.let {
                    // The colour is expected as hex without "#"; a null or malformed value leaves
                    // the marker untinted.
                    runCatching { Color.parseColor("#$markerInnerColor") }.getOrNull()?.let { color -> it.setTint(color) }
                    drawables.add(it)
                }
                ResourcesCompat.getDrawable(context.resources, batteryIcon, null)?.let {
                    it.setTint(Color.WHITE)
                    drawables.add(it)
                }

                // If neither drawable loads, nothing is cached, the marker is left unchanged and
                // sizeCallback is not called.
                if (drawables.isNotEmpty()) {
                    val layers = LayerDrawable(drawables.toTypedArray())
                    // The size comes from the combined layer drawable, measured before it is
                    // turned into a bitmap.
                    val size = Size(layers.intrinsicWidth, layers.intrinsicHeight)
                    val bitmap = fromDrawable(layers)
                    markerCache["$batteryIcon $markerInnerColor"] = Pair(bitmap, size)
                    Pair(bitmap, size)
                } else {
                    null
                }
            }
            mapMarkerWithBattery?.run {
                attachMarker(
                    marker = marker,
                    icon = first,
                    onMarkerSizeSet = { sizeCallback.invoke(second) },
                )
            }
            // Returning here keeps local markers from reaching the URL selection below.
            return
        }

        // With no single active URL, the URL depends on the battery mode. A true
        // isWarningBatteryModeOff selects the active set and false selects the inactive set. An
        // empty or unknown mode falls to the Low variant.
        when (mapIcons.active) {
            null -> {
                val markerLink =
                    if (isWarningBatteryModeOff) {
                        when (batteryMode) {
                            "FULL" -> mapIcons.activeFull
                            "MEDIUM" -> mapIcons.activeMedium
                            else -> mapIcons.activeLow
                        }
                    } else {
                        when (batteryMode) {
                            "FULL" -> mapIcons.inactiveFull
                            "MEDIUM" -> mapIcons.inactiveMedium
                            else -> mapIcons.inactiveLow
                        }
                    }

                loadMarkerFromUrl(context, url = markerLink) { icon, size ->
                    val markerSizeWrapper = MarkerSizeCallback(sizeCallback, size)
                    attachMarker(
                        marker = marker,
                        icon = icon,
                        onMarkerSizeSet = markerSizeWrapper
                    )
                }
            }

            else -> {
                // Here one active/inactive pair is used, whatever the battery mode.
                val markerLink = if (isWarningBatteryModeOff) mapIcons.active else mapIcons.inactive
                loadMarkerFromUrl(context, url = markerLink) { icon, size ->
                    val markerSizeWrapper = MarkerSizeCallbackAlt(sizeCallback, size)
                    attachMarker(marker = marker, icon = icon, markerSizeWrapper)
                }
            }
        }
    }

    private fun attachMarker(
        marker: Marker,
        icon: BitmapDescriptor?,
        onMarkerSizeSet: () -> Unit,
    ) {
        // When the marker was taken off the map (its tag cleared), neither the icon nor the size
        // callback is applied.
        if (marker.tag == null) return

        // The icon is set and the marker made visible before the size is reported, so the callback
        // sees the new icon on screen.
        marker.setIcon(icon)
        marker.isVisible = true

        onMarkerSizeSet.invoke()
    }
}
