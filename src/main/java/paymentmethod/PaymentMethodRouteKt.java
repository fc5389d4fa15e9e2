/*
 * Builds navigation events for the payment method screen by serializing its arguments to JSON with
 * Moshi and encoding them into the route template. buildDefaultRoute supplies navigation options
 * made from the dismiss action and delegates to buildRoute.
 */
package paymentmethod;

import java.net.URLEncoder;

import androidx.navigation.NavOptions;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

import androidx.navigation.NavOptionsBuilderKt;

import com.squareup.moshi.Moshi;
import app.ui.navigation.NavigationEvent;

public final class PaymentMethodRouteKt {
    public static final NavigationEvent.NavigateTo buildRoute(PaymentMethodArgs paymentMethodArgs, NavOptions navBackStackEntry) {
        try {
            String json = new Moshi.Builder().build().adapter(PaymentMethodArgs.class).toJson(paymentMethodArgs);
            // "%" becomes "%25" and "+" becomes "%2B" before URLEncoder runs, so a JSON "50%" ends
            // up as "50%2525" in the route.
            return new NavigationEvent.NavigateTo("paymentMethodRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")), navBackStackEntry, null);
        } catch (Throwable thrown) {
            // URLEncoder.encode with a charset name declares a checked exception; it is rethrown
            // unchanged without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static NavigationEvent.NavigateTo buildDefaultRoute(PaymentMethodArgs paymentMethodArgs) {
        return buildRoute(paymentMethodArgs, NavOptionsBuilderKt.navOptions((kotlin.jvm.functions.Function1) PaymentMethodDismissAction.INSTANCE));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable
        // propagates with its own type.
        throw (T) thrown;
    }
}
