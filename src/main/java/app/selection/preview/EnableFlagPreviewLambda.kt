/*
 * Preview navigation options that set launchSingleTop, so navigating avoids stacking a duplicate
 * of the top destination.
 */
package app.selection.preview

import androidx.navigation.NavOptionsBuilder

object EnableFlagPreviewLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
