/*
 * Stateless function object that resets the Zendesk Chat identity.
 */
package app.support

import zendesk.chat.Chat

object ZendeskResetIdentityAction : () -> Unit {

    override fun invoke() {
        Chat.INSTANCE.resetIdentity()
    }
}
