package app.input.key;

import android.view.KeyEvent;

import sr.l_2;

public final class KeyInputNode extends androidx.compose.ui.e_2.c_2 implements KeyInputHandler {
    public l_2<? super KeyInputEvent, Boolean> onKeyEventCallback;
    public l_2<? super KeyInputEvent, Boolean> onPreviewKeyEventCallback;

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // Returns false when no callback is set. Each call wraps the event in a new KeyInputEvent.
        l_2<? super KeyInputEvent, Boolean> callback = this.onKeyEventCallback;
        if (callback != null) {
            return callback.invoke(new KeyInputEvent(event)).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean onPreviewKeyEvent(KeyEvent event) {
        l_2<? super KeyInputEvent, Boolean> callback = this.onPreviewKeyEventCallback;
        if (callback != null) {
            return callback.invoke(new KeyInputEvent(event)).booleanValue();
        }
        return false;
    }

    // Unusable constructor: always throws.
    public KeyInputNode() {
        throw null;
    }

    /**
     * Both callbacks start null, so both handlers return false until they are assigned.
     */
    public KeyInputNode(int i) {
    }
}
