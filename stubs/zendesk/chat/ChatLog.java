/* Stand-in for the Zendesk Chat SDK (zendesk.chat), which no registry serves: only the members the app calls. It keeps what it is given and starts nothing; the app turns Zendesk on only with an account key, which this build has not. */
package zendesk.chat;

public abstract class ChatLog {
    private final String id;

    ChatLog(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public static final class Message extends ChatLog {
        private final String message;

        public Message(String id, String message) {
            super(id);
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class AttachmentMessage extends ChatLog {
        private final Attachment attachment;

        public AttachmentMessage(String id, Attachment attachment) {
            super(id);
            this.attachment = attachment;
        }

        public Attachment getAttachment() {
            return attachment;
        }
    }
}
