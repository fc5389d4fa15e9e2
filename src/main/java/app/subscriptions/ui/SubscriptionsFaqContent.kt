/*
 * Holds a composable lambda that takes an AnimatedContentScope receiver and a NavBackStackEntry.
 * It ignores both and renders FaqScreen with its defaults.
 */
package app.subscriptions.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.subscriptions.faq.FaqScreen

/**
 * Destination content that shows the FAQ screen.
 */
object SubscriptionsFaqContent {
    val faqContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FaqScreen()
    }
}
