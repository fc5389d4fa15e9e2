/* Stand-in for the Zendesk Chat SDK (zendesk.chat), which no registry serves: only the members the app calls. It keeps what it is given and starts nothing; the app turns Zendesk on only with an account key, which this build has not. */
package zendesk.chat;

public final class ChatProvidersConfiguration {
    public final VisitorInfo visitorInfo;

    ChatProvidersConfiguration(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private VisitorInfo visitorInfo;

        public Builder withVisitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        public ChatProvidersConfiguration build() {
            return new ChatProvidersConfiguration(visitorInfo);
        }
    }
}
