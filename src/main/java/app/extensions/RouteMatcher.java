/*
 * Tests whether a destination's route begins with a prefix; a destination with a null route never
 * matches.
 */
package app.extensions;

import androidx.navigation.NavDestination;

public final class RouteMatcher {
    public static final boolean matchesPrefix(NavDestination routeId, String prefix) {
        String route = routeId.getRoute();
        return route != null && route.startsWith(prefix);
    }
}
