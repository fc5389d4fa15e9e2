/*
 * Shared helpers that read the device's secure settings id and convert density-independent sizes
 * into pixels.
 */
package app.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.TypedValue

/** Device helpers the requests and views share. */
object DensityUtils {
    /** The device id sent with sign-in and app pings: Android's per-app ANDROID_ID. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * The conversion multiplies by the display density: 8 dp at density 2.0 gives 16 px. The
     * result is a Float and is not rounded.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
