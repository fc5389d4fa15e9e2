/*
 * Navigation options that use launchSingleTop so the delete-card destination does not stack
 * duplicates.
 */
package app.deletecard.ui

import androidx.navigation.NavOptionsBuilder

val DeleteCardShowLambda: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
