/*
 * Pushes the email, name, phone and email-unsubscribe flag given at construction to the current
 * Intercom user; all four attributes are set on every call, whatever their values.
 */
package app.support

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

class IntercomUpdateUserAction(
    private val email: String,
    private val name: String,
    private val phone: String,
    private val unsubscribedFromEmails: Boolean,
) : () -> Unit {

    override fun invoke() {
        Intercom.client().updateUser(
            UserAttributes.Builder()
                .withEmail(email)
                .withName(name)
                .withPhone(phone)
                .withUnsubscribedFromEmails(unsubscribedFromEmails)
                .build()
        )
    }
}
