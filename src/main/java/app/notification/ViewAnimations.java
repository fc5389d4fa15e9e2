/*
 * Chooses one ViewAnimationsImpl by SDK level when the class loads and routes layout and alpha
 * calls through it. Also exposes a transition-alpha Property that animators can drive, backed by
 * the same implementation.
 */
package app.notification;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

import androidx.core.view.ViewPropertyAnimatorCompat;
import app.view.ViewHelper;

public final class ViewAnimations {

    /**
     * Assigned once in the static initializer before any caller can use it.
     */
    public static ViewAnimationsImpl impl;
    public static final Property<View, Float> translationAlphaProperty;

    /**
     * Forwards unchanged to the implementation chosen at load time.
     */
    public static void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        impl.setLeftTopRightBottom(view, i, i2, i3, i4);
    }

    static {
        // Tests from the highest level down, so the newest matching implementation wins. For
        // example, SDK 26 fails the 29 test but passes 23 and gets the API 23 variant, while SDK
        // 21 falls through to the base class.
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            impl = new ViewAnimationsApi29();
        } else if (i >= 23) {
            impl = new ViewAnimationsApi23();
        } else if (i >= 22) {
            impl = new ViewAnimationsApi22();
        } else {
            impl = new ViewAnimationsImpl();
        }
        // Both get and set read the static impl at call time. set unboxes the Float, so a null
        // value throws.
        translationAlphaProperty = new Property<View, Float>(Float.class, "translationAlpha") {
            @Override
            public Float get(View view) {
                return Float.valueOf(ViewAnimations.impl.getAlphaCompat(view));
            }

            @Override
            public void set(View view, Float f) {
                ViewAnimations.impl.setAlphaCompat(view, f.floatValue());
            }
        };
        // Reads and writes clip bounds through ViewHelper.ClipBounds. The map lookups before each
        // call are not used.
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View view) {
                WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewHelper.animatorMap;
                return ViewHelper.ClipBounds.get(view);
            }

            @Override
            public void set(View view, Rect rect) {
                WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewHelper.animatorMap;
                ViewHelper.ClipBounds.set(view, rect);
            }
        };
    }
}
