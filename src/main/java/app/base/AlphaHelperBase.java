package app.base;

/**
 * Base of the per-SDK view property helpers (app.notification.TransitionAlphaHelper and its
 * subclasses). The helpers add every operation themselves.
 */
public class AlphaHelperBase {
}
