package app.ui.subscriptioncancel

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options that launch the destination as single top.
 */
object SetFlagTrueLambda {
    /**
     * Avoids stacking a second copy when the destination is already on top.
     */
    val Instance: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
}
