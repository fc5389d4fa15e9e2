/*
 * Static wrappers over Android APIs. They save styleable attribute data for a CoordinatorLayout,
 * build the BlendModeColorFilter that BlendFilterConverter.toColorFilter returns, set the
 * notification delegate package, and set tappable-element insets on a WindowInsets.Builder.
 */
package app.platform;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class PlatformHelper {
    public static void saveStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // i becomes the default style attribute, and the default style resource argument is always
        // 0.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, i, 0);
    }

    public static BlendModeColorFilter createBlendFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static void setNotificationDelegate(NotificationManager notificationManager) {
        // The delegate is the fixed Google Play services package name, which lets that package
        // post notifications on this app's behalf.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
