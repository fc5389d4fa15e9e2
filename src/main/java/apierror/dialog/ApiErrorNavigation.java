package apierror.dialog;

import text.StringUtils;

import json.ArgumentEncoder;

import java.net.URLEncoder;

import navigation.NavBackStackEntry;

import tormevan.core.ui.screens.apierror.DialogArgs;

import androidx.navigation.NavOptionsBuilderKt;

import app.ui.navigation.NavigationEvent;

import core.network.interceptors.Interceptors;

public final class ApiErrorNavigation {
    /**
     * Mask bit 2 replaces the back-stack entry with one created from FlagEnabler, and mask bit 4
     * forces inclusive to false.
     */
    public static NavigationEvent.NavigateTo buildApiErrorDestination$default(DialogArgs dialogArgs, NavBackStackEntry navBackStackEntry, boolean inclusive, int $mask0) {
        try {
            NavBackStackEntry route = ($mask0 & 2) != 0 ? NavOptionsBuilderKt.navOptions(FlagEnabler.INSTANCE) : navBackStackEntry;
            boolean inclusive2 = ($mask0 & 4) != 0 ? false : inclusive;

            ArgumentEncoder.Builder argumentEncoderEx = new ArgumentEncoder.Builder();
            // Unlike the web view encoder, this encoder also gets Interceptors.DEFAULT.
            argumentEncoderEx.add(Interceptors.DEFAULT);
            // Same '%' then '+' pre-escaping as the web view route, before URL-encoding.
            String route2 = StringUtils.replace("apiErrorRoute/{argumentPlaceholder}", "{argumentPlaceholder}", URLEncoder.encode(StringUtils.replace(StringUtils.replace(new ArgumentEncoder(argumentEncoderEx).adapter(DialogArgs.class).encode(dialogArgs), "%", "%25"), "+", "%2B"), "utf-8"));
            // When inclusive, the route pattern itself is passed as the third argument; otherwise
            // null.
            String route3 = !inclusive2 ? null : "apiErrorRoute/{argumentPlaceholder}";
            return new NavigationEvent.NavigateTo(route2, route, route3);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
