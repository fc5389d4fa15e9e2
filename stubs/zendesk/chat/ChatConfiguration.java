/* Stand-in for the Zendesk Chat SDK (zendesk.chat), which no registry serves: only the members the app calls. It keeps what it is given and starts nothing; the app turns Zendesk on only with an account key, which this build has not. */
package zendesk.chat;

public final class ChatConfiguration {
    public final boolean preChatFormEnabled;
    public final boolean agentAvailabilityEnabled;

    ChatConfiguration(boolean preChatFormEnabled, boolean agentAvailabilityEnabled) {
        this.preChatFormEnabled = preChatFormEnabled;
        this.agentAvailabilityEnabled = agentAvailabilityEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean preChatFormEnabled = true;
        private boolean agentAvailabilityEnabled = true;

        public Builder withPreChatFormEnabled(boolean enabled) {
            preChatFormEnabled = enabled;
            return this;
        }

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            agentAvailabilityEnabled = enabled;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(preChatFormEnabled, agentAvailabilityEnabled);
        }
    }
}
