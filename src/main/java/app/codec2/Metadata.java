package app.codec2;

/**
 * Base class for objects that carry label/enabled/count metadata.
 */
public abstract class Metadata {
    /**
     * Subclasses provide all three values; this class holds none.
     */
    public abstract String  getLabel();
    public abstract boolean isEnabled();
    public abstract int     getCount();
}
