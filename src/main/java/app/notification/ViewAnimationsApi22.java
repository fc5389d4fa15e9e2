package app.notification;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * API 22 to 28: bounds are set in one call.
 */
public class ViewAnimationsApi22 extends ViewAnimationsImpl {

    @SuppressLint({"NewApi"})
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
