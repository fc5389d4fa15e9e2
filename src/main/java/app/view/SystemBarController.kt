package app.view

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Light/dark icons of the status and navigation bars of [window]; [impl] reports what the system
 * actually applied.
 */
class SystemBarController(view: View, window: Window?) {
    val impl: Impl = Impl(window?.let { WindowCompat.getInsetsController(it, view) })

    var isStatusBarsLight: Boolean
        get() = impl.areStatusBarsLight
        set(value) {
            impl.controller?.isAppearanceLightStatusBars = value
        }

    var isNavigationBarsLight: Boolean
        get() = impl.areNavigationBarsLight
        set(value) {
            impl.controller?.isAppearanceLightNavigationBars = value
        }

    class Impl(val controller: WindowInsetsControllerCompat?) {
        val areStatusBarsLight: Boolean
            get() = controller?.isAppearanceLightStatusBars ?: false

        val areNavigationBarsLight: Boolean
            get() = controller?.isAppearanceLightNavigationBars ?: false
    }
}
