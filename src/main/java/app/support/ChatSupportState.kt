/*
 * Decides at call time, from two flags, whether the user's details go to the chat set up by
 * ZendeskChatSetup.
 */
package app.support

import tormevan.app.data.user.User

/**
 * Which support chat the app uses: Intercom when its keys are set (AnalyticsLogger.ENABLED),
 * otherwise Zendesk chat when its account key is set (ZendeskChatSetup.ENABLED).
 */
object ChatSupportState {
    val isIntercomEnabled: Boolean
        get() = AnalyticsLogger.ENABLED

    /** Gives the Zendesk chat the user's name, email and phone; Intercom is told through AnalyticsLogger. */
    fun identifyUser(user: User) {
        // Does nothing when the first flag is on or the second is off.
        if (!isIntercomEnabled && ZendeskChatSetup.ENABLED) {
            ZendeskChatSetup.configureChatUserFrom(user)
        }
    }
}
