/*
 * A BuilderBase that is given a new BottomSheetState each time it is constructed.
 */
package app.codec2;

public final class DefaultBuilder extends BuilderBase {
    public DefaultBuilder() { super(new BottomSheetState()); }
}
