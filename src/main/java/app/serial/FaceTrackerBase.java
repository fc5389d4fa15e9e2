/*
 * Abstract tracker contract with an id, a name and an enabled flag, which DetectorGroup checks.
 */
package app.serial;

public abstract class FaceTrackerBase {
    public abstract int getId();

    public abstract String getName();

    public abstract boolean isEnabled();

}
