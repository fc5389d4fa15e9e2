/*
 * Reads and writes a view's transition alpha, and falls back to plain alpha once the
 * transition-alpha methods turn out to be missing at runtime.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.view.View;

import app.base.AlphaHelperBase;

public class TransitionAlphaHelper extends AlphaHelperBase {
    
    /**
     * Static, so it is shared by every instance. Once a NoSuchMethodError clears it, it stays
     * false and later calls go straight to plain alpha.
     */
    public static boolean transitionAlphaSupported = true;

    @SuppressLint({"NewApi"})
    public float getAlphaCompat(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError unused) {
                // The failed call changed nothing, so the getter falls through to plain alpha.
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    @SuppressLint({"NewApi"})
    public void setAlphaCompat(View view, float f) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(f);
                return;
            } catch (NoSuchMethodError unused) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(f);
    }
}
