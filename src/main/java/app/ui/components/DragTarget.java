/*
 * Receives drag positions; the one-argument default and the DragTargetDefaults helper both pass
 * velocity 0f.
 */
package app.ui.components;

public interface DragTarget {
    void dragTo(float newOffset, float velocity);

    default void dragTo(float newOffset) {
        dragTo(newOffset, 0.0f);
    }

    public static final class DragTargetDefaults {
        public static void dragTo(DragTarget dragTarget, float newOffset) {
            dragTarget.dragTo(newOffset, 0.0f);
        }
    }
}
