/*
 * Answers, on each invocation, whether the given context holds ACCESS_FINE_LOCATION, in the () ->
 * Boolean shape that onDoneClick accepts.
 */
package tormevan.app.ui.screens.cydezo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

class FineLocationPermissionCheck(
    val context: Context,
) : () -> Boolean {
    override fun invoke(): Boolean = androidx.core.content.ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED
}
