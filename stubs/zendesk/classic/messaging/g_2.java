/* Stand-in for the Zendesk classic messaging UI (zendesk.classic.messaging), which no registry serves; the names are those the app code uses (g_2.a_2 is the messaging activity builder, c_2 a chat engine). Only the members the app calls. */
package zendesk.classic.messaging;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class g_2 {
    /** Builds the intent that opens the messaging screen with the given engines and texts. */
    public static final class a_2 {
        public List a;
        public List b;
        public int c;
        public int d;
        public int e;

        /**
         * The configurations are ignored in this stub, unlike the Zendesk builder, which passes
         * them to the messaging screen.
         */
        public Intent intent(Context context, Object... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            intent.addFlags(MessagingActivity.h);
            intent.putExtra("toolbar_title", c);
            intent.putExtra("bot_name", d);
            intent.putExtra("bot_avatar", e);
            intent.putExtra("engines", b == null ? 0 : b.size());
            return intent;
        }
    }
}
