/*
 * Gives a position as an int index paired with a float offset.
 */
package app.ui.components;

public interface IndexedPosition {
	int getIndex();
	float getOffset();
}
