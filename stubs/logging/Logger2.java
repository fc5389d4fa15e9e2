package logging;

import android.util.Log;

import java.util.Locale;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * its internal tagged logger. Messages are String.format patterns written to logcat under
 * "PlayCore" with the tag in front; id is the logger's number as the callers pass it.
 */
public class Logger2 {

    private final String tag;
    private final int id;

    public Logger2(String tag, int id) {
        this.tag = tag;
        this.id = id;
    }

    private String format(String message, Object... args) {
        String text = args.length == 0 ? message : String.format(Locale.US, message, args);
        return tag + " : " + text;
    }

    public void error(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", format(message, args));
        }
    }

    public void errorWithCause(Throwable cause, String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", format(message, args), cause);
        }
    }
}
