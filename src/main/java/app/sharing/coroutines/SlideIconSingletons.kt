/*
 * Holds two shared composable icon lambdas, one for the burger drawable and one for the location
 * arrow, both without content descriptions.
 */
package app.sharing.coroutines

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.ui.atom.LocalAtomColorScheme
import moin.app.R

internal object SlideIconSingletons {

    val burgerIconContent: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(R.drawable.ic_burger_slide),
            contentDescription = null,
            tint = LocalAtomColorScheme.current.mapSideButtonsIconColor
        )
    }

    val locationArrowIconContent: @Composable () -> Unit = {
        androidx.compose.material.Icon(
            painter = androidx.compose.ui.res.painterResource(R.drawable.ic_location_arrow_slide),
            contentDescription = null,
            tint = LocalAtomColorScheme.current.mapSideButtonsIconColor
        )
    }
}
