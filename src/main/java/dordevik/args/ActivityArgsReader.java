package dordevik.args;

import android.content.Intent;

public final class ActivityArgsReader {

    public static Object readActivityArgs(Intent intent) {
        // The result is null when the extra is missing or does not hold ActivityArgs.
        return intent.getParcelableExtra("extra_activity_args", ActivityArgs.class);
    }
}
