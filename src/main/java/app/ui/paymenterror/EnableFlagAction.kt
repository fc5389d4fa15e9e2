/*
 * Sets the navigation option that launches the destination single-top, so it isn't stacked twice
 * on top.
 */
package app.ui.paymenterror

import androidx.navigation.NavOptionsBuilder

object EnableFlagAction : (NavOptionsBuilder) -> Unit
{
    override fun invoke(options: NavOptionsBuilder)
    {
        options.launchSingleTop = true
    }
}
