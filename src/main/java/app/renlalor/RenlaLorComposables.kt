package app.renlalor

import androidx.compose.runtime.Composer
import k1.l_2
import p6.i_2
import tormevan.app.ui.screens.renlalor.RenlaLorScreen

/**
 * Wraps the preview content as a composable lambda with a fixed key and no tracking.
 */
val renlaLorComposableLambda = q2.a_2(-501128672, RenlaLorPreviewContent, false)

object RenlaLorPreviewContent : Function4<l_2, i_2, Composer?, Int, Unit> {
    override fun invoke(p1: l_2, p2: i_2, composer: Composer?, changed: Int) {
        // Renders the screen with null arguments, so it shows its default state.
        RenlaLorScreen(null,composer, 0, 1)
    }
}
