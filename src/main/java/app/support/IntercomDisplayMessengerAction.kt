/*
 * Stateless function object that opens the Intercom messenger when invoked.
 */
package app.support

import io.intercom.android.sdk.Intercom

object IntercomDisplayMessengerAction : () -> Unit {

    override fun invoke() {
        Intercom.client().displayMessenger()
    }
}
