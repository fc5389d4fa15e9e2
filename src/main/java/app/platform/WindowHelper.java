/*
 * Static wrappers that turn off status bar contrast enforcement for a window and set a
 * RenderNode's vertical scale.
 */
package app.platform;

import android.graphics.RenderNode;
import android.view.Window;

public final class WindowHelper {
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void setScaleY(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }
}
