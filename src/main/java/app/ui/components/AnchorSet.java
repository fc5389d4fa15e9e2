/*
 * Maps anchors of type T to float positions, with nearest-anchor lookup, bounds and membership
 * queries.
 */
package app.ui.components;

public interface AnchorSet<T> {

    T closestAnchorTo(float offset, boolean searchUpwards);

    float positionOf(T value);

    float getMinPosition();

    float getMaxPosition();

    T findAnchor(float offset);

    int getSize();

    boolean containsAnchor(T anchor);
}
