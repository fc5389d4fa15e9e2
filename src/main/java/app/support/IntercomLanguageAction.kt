/*
 * Sends a language override to the current Intercom user, built from the given tag in lowercase;
 * for example "de-DE" becomes "de-de".
 */
package app.support

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

class IntercomLanguageAction(private val languageTag: String) : () -> Unit {

        override fun invoke() {
            val language = languageTag.lowercase()
            Intercom.client().updateUser(
                UserAttributes.Builder()
                    .withLanguageOverride(language)
                    .build()
            )
        }
}
