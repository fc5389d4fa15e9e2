/* Stand-in for the Zendesk Chat SDK (zendesk.chat), which no registry serves: only the members the app calls. It keeps what it is given and starts nothing; the app turns Zendesk on only with an account key, which this build has not. */
package zendesk.chat;

public final class VisitorInfo {
    public final String name;
    public final String email;
    public final String phoneNumber;

    VisitorInfo(String name, String email, String phoneNumber) {
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private String email;
        private String phoneNumber;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(name, email, phoneNumber);
        }
    }
}
