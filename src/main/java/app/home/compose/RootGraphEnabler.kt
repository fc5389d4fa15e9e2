/*
 * Navigation option block that pops back to rootGraph, keeping it because inclusive stays false,
 * and launches single-top.
 */
package app.home.compose

import androidx.navigation.NavOptionsBuilder
import kotlin.Unit as UnitResult

internal object RootGraphEnabler : (NavOptionsBuilder) -> UnitResult {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("rootGraph")
        options.launchSingleTop = true
    }
}
