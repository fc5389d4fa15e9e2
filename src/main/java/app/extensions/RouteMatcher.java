package app.extensions;

import p6.d0_2;

public final class RouteMatcher {
    /**
     * Returns false when the route is null instead of throwing.
     */
    public static final boolean matchesPrefix(d0_2 routeId, String prefix) {
        String route = routeId.i;
        return route != null && route.startsWith(prefix);
    }
}
