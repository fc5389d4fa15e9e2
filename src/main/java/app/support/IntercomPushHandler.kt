/*
 * Stateless function object that calls Intercom's handlePushMessage when invoked.
 */
package app.support

import io.intercom.android.sdk.Intercom

object IntercomPushHandler : () -> Unit {

    override fun invoke() {
       Intercom.client().handlePushMessage()
    }
}
