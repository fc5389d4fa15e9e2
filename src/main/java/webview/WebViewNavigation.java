package webview;

import text.StringUtils;

import json.ArgumentEncoder;

import java.net.URLEncoder;

import navigation.NavBackStackEntry;

import tormevan.app.ui.screens.webview.WebViewArgs;

import app.ui.navigation.NavigationEvent;

public final class WebViewNavigation {
    public static final NavigationEvent.NavigateTo buildWebViewDestination(WebViewArgs args, NavBackStackEntry backStack) {
        try {
            ArgumentEncoder.Builder argumentEncodeStrategy = new ArgumentEncoder.Builder();
            // Literal '%' is escaped before '+' so the '%2B' added for '+' is not escaped again.
            // URLEncoder then turns '+' into '%2B' and then '%252B', so one decode gives '%2B'
            // back.
            String route = StringUtils.replace("webViewRoute/{argumentPlaceholder}", "{argumentPlaceholder}", URLEncoder.encode(StringUtils.replace(StringUtils.replace(new ArgumentEncoder(argumentEncodeStrategy).adapter(WebViewArgs.class).encode(args), "%", "%25"), "+", "%2B"), "utf-8"));
            return new NavigationEvent.NavigateTo(route, backStack, null);
        } catch (Throwable thrown) {
            // Checked exceptions from encoding are rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
