/*
 * Wraps RenlaLorPreviewContent in a composable lambda instance so navigation can show
 * RenlaLorScreen for a back stack entry. The animated scope and entry arguments are ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.renlalor

import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invokeComposable
import tormevan.app.ui.screens.renlalor.RenlaLorScreen

val renlaLorComposableLambda = composableLambdaInstance(-501128672, false, RenlaLorPreviewContent)

object RenlaLorPreviewContent : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, composer: Composer?, changed: Int) {
        // Throws if no composer is passed.
        invokeComposable(composer!!) { RenlaLorScreen() }
    }
}
