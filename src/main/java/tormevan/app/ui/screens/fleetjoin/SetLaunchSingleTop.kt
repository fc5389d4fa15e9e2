/*
 * Pop-up options that set inclusive, so the target route is popped as well.
 */
package tormevan.app.ui.screens.fleetjoin

import androidx.navigation.PopUpToBuilder

object SetLaunchSingleTop : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.apply {
            inclusive = true
        }
    }
}
