package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import zendesk.chat.Chat

class ZendeskReconnectAction(
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        // Enabling this flag lets the observer post one notification for the next new message.
        ZendeskChatSetup.configured = true
        // Reconnect to the chat every minute for as long as the scope is active.
        scope.launch {
            // Stops only when the scope is cancelled; each invoke starts another loop.
            while (isActive) {
                Chat.INSTANCE.providers()
                    .connectionProvider()
                    .connect()
                delay(60_000)
            }
        }
    }
}
