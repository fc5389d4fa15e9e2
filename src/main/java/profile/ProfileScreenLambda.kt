package profile

import androidx.compose.runtime.Composable
import k1.l_2
import p6.i_2
import tormevan.app.ui.screens.profile.ProfileRoute

/**
 * Ignores both arguments and always shows the profile route.
 */
object ProfileScreenLambda {
    @Composable
    operator fun invoke(arg1: l_2, arg2: i_2) {
        ProfileRoute()
    }
}
