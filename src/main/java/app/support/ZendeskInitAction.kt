/*
 * Initializes Zendesk Chat and subscribes a ZendeskChatObserver to chat-state changes, passing it
 * the application context.
 */
package app.support

import android.app.Application
import app.data.rider.LocalizationLoader
import zendesk.chat.Chat
import zendesk.chat.ObservationScope

class ZendeskInitAction(
    private val application: Application,
    private val stringsProvider: LocalizationLoader
) : () -> Unit {

    override fun invoke() {
        Chat.INSTANCE.init(application, "")
        val chatProvider = Chat.INSTANCE.providers().chatProvider()
        // The observation scope is local and never stored, so nothing here ends the subscription.
        val scope = ObservationScope()
        chatProvider.observeChatState(
            scope,
            ZendeskChatObserver(application.applicationContext, stringsProvider)
        )
    }
}
