/*
 * Logs Intercom in as an identified user, registered with the user ID and email given at
 * construction, on each invocation.
 */
package app.support

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

class IntercomIdentifyAction(
    private val userId: String,
    private val email: String
) : () -> Unit {

    override fun invoke() {
        Intercom.client().loginIdentifiedUser(
            Registration.create()
                .withUserId(userId)
                .withEmail(email)
        )
    }
}
