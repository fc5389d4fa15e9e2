/*
 * Indexed view over a BottomSheetState. get(index) returns the value at that index in the state's
 * elements array.
 */
package app.codec2;

import java.util.Objects;

public final class KeySetView extends IndexedView {
    public final BottomSheetState state;

    public KeySetView(BottomSheetState bottomSheetState) {
        super(bottomSheetState);
        this.state = bottomSheetState;
    }

    @Override
    public final Object get(int index) {
        Object[] values = this.state.elements;
        // Throws NullPointerException while elements is null.
        Objects.requireNonNull(values);
        return values[index];
    }
}
