/*
 * Rasterises a drawable into an ARGB_8888 bitmap and wraps it as a Maps marker descriptor.
 */
package app.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * A map marker icon drawn from [drawable] at its intrinsic size (MarkerLoader's vehicle pins: the
 * pin with its battery icon, or an icon loaded from a URL).
 */
fun fromDrawable(drawable: Drawable): BitmapDescriptor {
    // A drawable without an intrinsic size reports -1. Raising it to 1 avoids createBitmap's
    // exception for sizes of zero or less, at the cost of a one-pixel icon.
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // The drawable draws inside its bounds, so the bounds must be set before draw to fill the
    // bitmap exactly.
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
