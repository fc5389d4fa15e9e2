package app.home.compose;

import navbuilder.NavOptionsBuilders;
import app.ui.navigation.NavigationEvent;
import navoptions.NavigationOptions;

public final class HomeRouteFactory {
    /**
     * Builds the navigation event to homeRoute, with options from the root-graph enabler.
     */
    public static NavigationEvent.NavigateTo createHomeRoute() {
        NavigationOptions options = NavOptionsBuilders.build(RootGraphEnabler.INSTANCE);
        return new NavigationEvent.NavigateTo("homeRoute", options, null);
    }
}
