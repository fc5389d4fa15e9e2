/*
 * Contract for layout info: subclasses report a maximum offset and support reset.
 */
package app.snapper;

public abstract class SnapperLayoutInfo {

    // abstract methods ----------------------------------------------------------------------------

    public abstract int getMaxOffset();

    public abstract void reset();
}
