package app.notification;

import android.view.View;

/**
 * View property helper for SDKs below 22: bounds are set one edge at a time.
 */
public class ViewAnimationsImpl extends TransitionAlphaHelper {

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
