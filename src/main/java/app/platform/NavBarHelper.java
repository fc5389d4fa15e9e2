/*
 * Turns on navigation bar contrast enforcement for the given window.
 */
package app.platform;

import android.view.Window;

public final class NavBarHelper {
    public static void enableNavBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }
}
