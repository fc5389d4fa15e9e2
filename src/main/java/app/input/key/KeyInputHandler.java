package app.input.key;

import android.view.KeyEvent;

import node.KeyInputModifier;

/**
 * Both methods receive the raw platform event and return a boolean result.
 */
public interface KeyInputHandler extends KeyInputModifier {
    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onPreviewKeyEvent(KeyEvent keyEvent);
}
