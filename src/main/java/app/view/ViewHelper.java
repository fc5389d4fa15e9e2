package app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/**
 * View helpers: the property animator kept per view, and clip bounds access.
 */
public final class ViewHelper {

    /** The animator of each view, dropped with the view. */
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = new WeakHashMap<>();

    private ViewHelper() {
    }

    public static final class ClipBounds {

        private ClipBounds() {
        }

        public static Rect get(View view) {
            return view.getClipBounds();
        }

        public static void set(View view, Rect clipBounds) {
            view.setClipBounds(clipBounds);
        }
    }
}
