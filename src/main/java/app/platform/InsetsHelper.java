/*
 * Static wrappers for Android calls that bind a service with flags and an executor, and that set
 * system window insets on a WindowInsets.Builder. noop does nothing.
 */
package app.platform;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

public final class InsetsHelper {
    public static void noop() {
    }

    /**
     * Flags come first here but are passed second to Context.bindService, and the executor moves
     * ahead of the connection.
     */
    public static boolean bindServiceCompat(int flags, Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
