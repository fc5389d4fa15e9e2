/*
 * Gates an action on the current user's verification state, read from the user repository's flow.
 * Each call either sends one redirect event or runs the callback, never both.
 */
package app.usecases;

import app.ui.idverification.IdVerificationFlagLambda;
import app.ui.navigation.NavigationEvent;
import app.ui.navigation.Navigator;
import app.user.UserRepositoryImpl;
import idverification.IdVerificationRequiredNavKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavOptionsBuilderKt;
import tormevan.app.data.user.User;
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs;

public final class IdVerificationGuard {
	public final Navigator navigator;
	public final UserRepositoryImpl userStore;

	public IdVerificationGuard(final Navigator navigator, final UserRepositoryImpl userStore) {
		this.navigator = navigator;
		this.userStore = userStore;
	}

	public final void runIfVerified(final Function0<Unit> onVerified) {
		// The flow's latest value is read synchronously, so the check reflects the user at call
		// time; a null user skips both redirects and runs the callback.
		final User currentUser = userStore.getUserFlow().getValue();

		// The document check comes first, so a user who needs documents and is also unverified
		// goes to the document screen.
		if (currentUser != null && currentUser.isDocumentVerificationRequired()) {
			navigator.sendEvent(IdVerificationRequiredNavKt.createIdVerificationRequiredRoute(new IdVerificationRequiredArgs()));
		} else if (currentUser != null && !currentUser.isVerified()) {
			navigator.sendEvent(new NavigationEvent.NavigateTo("idVerificationInProgressRoute", NavOptionsBuilderKt.navOptions(IdVerificationFlagLambda.INSTANCE), null));
		} else {
			onVerified.invoke();
		}
	}
}
