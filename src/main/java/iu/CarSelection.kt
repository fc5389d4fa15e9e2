/*
 * Holds the root layout and the overlay view; getRoot returns the root typed as RelativeLayout.
 */
package iu

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout map_fragment: the root RelativeLayout and the touch overlay above the map
 * (R.id.supportMapFragmentContainerOverlay).
 */
class CarSelection(
    private val rootView: RelativeLayout,
    val touchOverlay: View,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
