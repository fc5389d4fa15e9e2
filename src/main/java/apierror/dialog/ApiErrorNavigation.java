/*
 * Builds the navigation event that opens the API error dialog by serializing its arguments to JSON
 * with Moshi and putting them into the route. The $default form follows Kotlin default parameters:
 * bits in the mask decide whether the options and the pop flag come from the caller or from
 * defaults. The returned NavigateTo carries the route, the navigation options and an optional
 * route to pop back to.
 */
package apierror.dialog;

import kotlin.text.StringsKt;

import com.squareup.moshi.Moshi;

import java.net.URLEncoder;

import androidx.navigation.NavOptions;

import tormevan.core.ui.screens.apierror.DialogArgs;

import androidx.navigation.NavOptionsBuilderKt;

import app.ui.navigation.NavigationEvent;

import core.network.interceptors.DialogIconAdapters;

public final class ApiErrorNavigation {
    public static NavigationEvent.NavigateTo buildApiErrorDestination$default(DialogArgs dialogArgs, NavOptions navBackStackEntry, boolean inclusive, int $mask0) {
        try {
            // Mask bit 2 set means the caller omitted the options, so they are built from
            // FlagEnabler; otherwise the passed value is used.
            NavOptions route = ($mask0 & 2) != 0 ? NavOptionsBuilderKt.navOptions(FlagEnabler.INSTANCE) : navBackStackEntry;
            // Mask bit 4 set forces inclusive to false; for example mask 6 takes both defaults.
            boolean inclusive2 = ($mask0 & 4) != 0 ? false : inclusive;

            Moshi.Builder argumentEncoderEx = new Moshi.Builder();
            // Registers the icon adapters so the icon-typed fields of DialogArgs can be
            // serialized.
            argumentEncoderEx.add(DialogIconAdapters.factory);
            // "%" is escaped before "+" so that the "%" added for "+" is not escaped a second
            // time; after that the whole string is URL-encoded. Example: JSON containing "a+b"
            // becomes "a%2Bb", and URLEncoder turns it into "a%252Bb".
            String route2 = StringsKt.replace("apiErrorRoute/{argumentPlaceholder}", "{argumentPlaceholder}", URLEncoder.encode(StringsKt.replace(StringsKt.replace(argumentEncoderEx.build().adapter(DialogArgs.class).toJson(dialogArgs), "%", "%25", false), "+", "%2B", false), "utf-8"), false);
            // When inclusive is true, the pop target is the dialog's own route pattern; otherwise
            // no pop target is passed.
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
