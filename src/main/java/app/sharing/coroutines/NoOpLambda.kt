/*
 * Navigation options builder that sets nothing, leaving the navigation defaults in place.
 */
package app.sharing.coroutines

import androidx.navigation.NavOptionsBuilder

object NoOpLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) = Unit
}
