/*
 * Sends a web payment either to an external browser activity or to an in-app web payment route,
 * depending on the flag. The browser path passes this navigator to its error handler and may then
 * pop the back stack. The in-app path serializes the arguments to JSON and embeds them, escaped,
 * in the route.
 */
package app.usecases;

import app.ui.navigation.NavigationEvent;
import app.ui.navigation.Navigator;
import app.ui.navigation.ToastManager;
import app.util2.ExpandFlagSetter;
import com.squareup.moshi.Moshi;
import java.net.URLEncoder;
import androidx.navigation.NavOptionsBuilderKt;
import kotlin.text.StringsKt;
import tormevan.app.ui.screens.webpayment.WebPaymentArgs;

public final class WebPaymentNavigator {
	public final Navigator navigator;
	public final ToastManager navigationTarget;

	public WebPaymentNavigator(final Navigator navigator, final ToastManager navigationTarget) {
		this.navigator = navigator;
		this.navigationTarget = navigationTarget;
	}

	public final void openWebPayment(final String url, final String navigationTarget, final String targetRoute, final boolean openRequestedUrlInBrowser) {
		try {
			if (openRequestedUrlInBrowser) {
				navigator.sendEvent(new NavigationEvent.StartActivity(new ViewUrlIntentFactory(url), new NoBrowserErrorHandler(this)));
				if (targetRoute != null) {
					// Sent only when targetRoute is non-null, and always after the activity event.
					navigator.sendEvent(new NavigationEvent.PopBackStackUpTo(targetRoute, true, null, false));
				}
			} else {
				// "%" is escaped before "+", so the inserted "%2B" is not escaped again by the
				// first replace. URLEncoder then encodes the result; for example JSON text a+b
				// becomes a%2Bb and then a%252Bb.
				navigator.sendEvent(new NavigationEvent.NavigateTo("webPaymentRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(
						StringsKt.replace(
								StringsKt.replace(
										new Moshi.Builder().build()
												.adapter(WebPaymentArgs.class)
												.toJson(new WebPaymentArgs(url, navigationTarget, targetRoute)),
										"%",
										"%25", false
								),
								"+",
								"%2B", false
						),
						"utf-8")), NavOptionsBuilderKt.navOptions(ExpandFlagSetter.INSTANCE), null));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
