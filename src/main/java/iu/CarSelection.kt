package iu

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout map_fragment: the root RelativeLayout and the overlay view above the map
 * (R.id.supportMapFragmentContainerOverlay).
 */
class CarSelection(
    private val rootView: RelativeLayout,
    val supportMapFragmentContainerOverlay: View,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
