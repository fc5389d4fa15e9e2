/*
 * Builds a navigation event to the "homeRoute" destination, with options configured by
 * RootGraphEnabler and null as the third argument.
 */
package app.home.compose;

import androidx.navigation.NavOptionsBuilderKt;
import app.ui.navigation.NavigationEvent;
import androidx.navigation.NavOptions;

public final class HomeRouteFactory {
    public static NavigationEvent.NavigateTo createHomeRoute() {
        NavOptions options = NavOptionsBuilderKt.navOptions(RootGraphEnabler.INSTANCE);
        return new NavigationEvent.NavigateTo("homeRoute", options, null);
    }
}
