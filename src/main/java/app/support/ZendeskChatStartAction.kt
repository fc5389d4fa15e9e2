/*
 * Clears ZendeskChatSetup.configured, so the chat observer stops posting notifications. It then
 * starts the Zendesk messaging screen with the pre-chat form and agent availability turned off.
 */
package app.support

import android.content.Context
import zendesk.chat.ChatConfiguration

class ZendeskChatStartAction(
    private val context: Context
) : () -> Unit {

    override fun invoke() {

        ZendeskChatSetup.configured = false
        val messagingBuilder = ZendeskChatSetup.createMessagingConfig()

        val configuration =
            ChatConfiguration.builder()
                .withPreChatFormEnabled(false)
                .withAgentAvailabilityEnabled(false)
                .build()


        val intent = messagingBuilder.intent(context, configuration)
        context.startActivity(intent)
    }
}
