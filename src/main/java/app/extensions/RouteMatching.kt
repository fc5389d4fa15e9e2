package app.extensions

import androidx.navigation.NavDestination

/**
 * [RouteMatcher.matchesPrefix] in the form the transition filters call it:
 * `destination.matchesPrefix(prefix)`.
 */
fun NavDestination.matchesPrefix(prefix: String): Boolean = RouteMatcher.matchesPrefix(this, prefix)
