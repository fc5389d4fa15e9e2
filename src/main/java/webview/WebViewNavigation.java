/*
 * Builds the navigation event for the web view screen: it serializes WebViewArgs to JSON with
 * Moshi, escapes the JSON and substitutes it into the route. The event never names a route to pop
 * back to. Unlike the API error destination, it registers no custom adapters.
 */
package webview;

import kotlin.text.StringsKt;

import com.squareup.moshi.Moshi;

import java.net.URLEncoder;

import androidx.navigation.NavOptions;

import tormevan.app.ui.screens.webview.WebViewArgs;

import app.ui.navigation.NavigationEvent;

public final class WebViewNavigation {
    public static final NavigationEvent.NavigateTo buildWebViewDestination(WebViewArgs args, NavOptions backStack) {
        try {
            Moshi.Builder argumentEncodeStrategy = new Moshi.Builder();
            // "%" is escaped before "+" and then URL-encoded, so a literal percent is encoded
            // twice. Example: "100%" becomes "100%25" and then "100%2525".
            String route = StringsKt.replace("webViewRoute/{argumentPlaceholder}", "{argumentPlaceholder}", URLEncoder.encode(StringsKt.replace(StringsKt.replace(argumentEncodeStrategy.build().adapter(WebViewArgs.class).toJson(args), "%", "%25", false), "+", "%2B", false), "utf-8"), false);
            // The pop target is always null here, so navigating to this screen never pops the back
            // stack.
            return new NavigationEvent.NavigateTo(route, backStack, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
