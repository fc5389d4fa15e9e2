package app.input.key;

import node.KeyInputModifier;

/**
 * Adds two boolean queries to KeyInputModifier; no implementation is given here.
 */
public interface KeyInputModifierState extends KeyInputModifier {
    boolean isInterceptable();

    boolean isPreviewable();
}
