/*
 * Holds two views of the layout; getRoot returns the root typed as RelativeLayout instead of View.
 */
package databinding

import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout main_activity: the root RelativeLayout and its ComposeView (R.id.composeView).
 */
class MainActivityBinding(
    private val rootView: RelativeLayout,
    val composeView: ComposeView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
