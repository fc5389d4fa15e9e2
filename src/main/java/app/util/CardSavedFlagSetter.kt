/*
 * Options lambda that sets launchSingleTop, so navigating to the current top destination does not
 * stack a duplicate.
 */
package app.util

import androidx.navigation.NavOptionsBuilder

object CardSavedFlagSetter : (NavOptionsBuilder) -> Unit { override fun invoke(options: NavOptionsBuilder) { options.launchSingleTop = true } }
