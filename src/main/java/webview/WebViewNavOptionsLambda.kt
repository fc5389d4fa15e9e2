/*
 * Navigation options that reuse the destination when it is already on top.
 */
package webview

import androidx.navigation.NavOptionsBuilder

object WebViewNavOptionsLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) { it.launchSingleTop = true }
}
