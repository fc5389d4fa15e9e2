/*
 * Declares a Compose delegatable node that answers two boolean queries about key input.
 */
package app.input.key;

import androidx.compose.ui.node.DelegatableNode;

public interface KeyInputModifierState extends DelegatableNode {
    boolean isInterceptable();

    boolean isPreviewable();
}
