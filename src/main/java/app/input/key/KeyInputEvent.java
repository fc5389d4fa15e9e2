package app.input.key;

import android.view.KeyEvent;

/**
 * The key event handed to KeyInputNode's callbacks: wraps the platform event, one new wrapper per
 * dispatch.
 */
public final class KeyInputEvent {

    public final KeyEvent nativeKeyEvent;

    public KeyInputEvent(KeyEvent nativeKeyEvent) {
        this.nativeKeyEvent = nativeKeyEvent;
    }
}
