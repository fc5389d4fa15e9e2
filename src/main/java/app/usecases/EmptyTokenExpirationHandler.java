/*
 * Answers every token-expired callback with an empty string.
 */
package app.usecases;

import com.ixrevan.sns.core.data.listener.TokenExpirationHandler;

public final class EmptyTokenExpirationHandler implements TokenExpirationHandler {
	@Override
	public final String onTokenExpired() {
		return "";
	}
}
