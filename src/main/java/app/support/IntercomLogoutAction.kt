/*
 * Stateless function object that logs the current user out of Intercom.
 */
package app.support

import io.intercom.android.sdk.Intercom

object IntercomLogoutAction : () -> Unit {

    override fun invoke() {
        Intercom.client().logout()
    }
}
