/*
 * Nav options callback that makes navigation reuse an identical destination already on top.
 */
package wrongemail

import androidx.navigation.NavOptionsBuilder

object WrongEmailNavBuilderAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
