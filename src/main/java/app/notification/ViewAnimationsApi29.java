package app.notification;

import android.view.View;

/**
 * API 29 and above: transition alpha is public API, so no fallback is needed.
 */
public class ViewAnimationsApi29 extends ViewAnimationsApi23 {

    @Override
    public float getAlphaCompat(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setAlphaCompat(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
