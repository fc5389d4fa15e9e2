/*
 * A NavOptionsBuilder block that sets launchSingleTop for navigations made by scanCodeRoute.
 */
package scancode

import androidx.navigation.NavOptionsBuilder

object ScanCodeRouteConfigurer : (Any?) -> Any? {
    override fun invoke(builder: Any?): Any {
        (builder as NavOptionsBuilder).launchSingleTop = true
        return Unit
    }
}
