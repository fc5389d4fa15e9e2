/* Stand-in for the Zendesk Chat SDK (zendesk.chat), which no registry serves: only the members the app calls. It keeps what it is given and starts nothing; the app turns Zendesk on only with an account key, which this build has not. */
package zendesk.chat;

public final class Attachment {
    private final String name;

    public Attachment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
