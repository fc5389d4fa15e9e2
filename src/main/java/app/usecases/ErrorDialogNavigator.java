/*
 * Builds API-error dialog arguments from a title and a message and sends the resulting navigation
 * event through the shared Navigator. A null message means no dialog is sent at all.
 */
package app.usecases;

import app.ui.navigation.NavigationEvent;
import app.ui.navigation.Navigator;
import apierror.dialog.ApiErrorNavigation;
import tormevan.core.data.DialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;

public final class ErrorDialogNavigator {
	public final Navigator navigator;

	public ErrorDialogNavigator(final Navigator navigator) {
		this.navigator = navigator;
	}

	public final void showErrorDialog(final String title, final String message) {
		if (message == null) {
			return;
		}

		// The emoji in the icon depends only on whether a title is present, and the route template
		// is the last argument; every other slot is null or a fixed flag.
		final DialogArgs args = new DialogArgs(
				message,
				null,
				new DialogIcon.EmojiDialogIcon("EMOJI", title != null ? "\u26a0\ufe0f" : "\u2757", 40),
				title,
				null,
				null,
				null,
				null,
				false,
				null,
				true,
				"apiErrorRoute/{argumentPlaceholder}"
		);
		final NavigationEvent.NavigateTo navigationEvent = ApiErrorNavigation.buildApiErrorDestination$default(args, null, false, 6);
		this.navigator.sendEvent(navigationEvent);
	}

}
