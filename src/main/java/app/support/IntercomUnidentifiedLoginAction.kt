/*
 * Stateless function object that logs Intercom in as an unidentified user.
 */
package app.support

import io.intercom.android.sdk.Intercom

object IntercomUnidentifiedLoginAction : () -> Unit {

    override fun invoke() {
        Intercom.client().loginUnidentifiedUser()
    }
}
