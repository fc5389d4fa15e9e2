/*
 * Adapts a Compose LazyListState to SnapperLayoutInfo. It keeps a start offset in snapshot state
 * and a derived item-info state, so readers are notified when either changes. The maximum offset
 * is computed from the list's current viewport end minus that start offset.
 */
package app.snapper;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class LazySnapperLayoutInfo extends SnapperLayoutInfo {

    // fields --------------------------------------------------------------------------------------

    public final LazyListState state;
    public final Function2<SnapperLayoutInfo, SnapperLayoutItemInfo, Integer> positionCalculator;
    public final MutableState startOffset;
    public final State itemInfo;

    // constructors/converters ---------------------------------------------------------------------

    public LazySnapperLayoutInfo(final LazyListState state, final Function2 positionCalculator) {
        this.state = state;
        this.positionCalculator = positionCalculator;
        // Starts at 0. Structural equality means writing a value equal to the current one triggers
        // no update.
        this.startOffset = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        this.itemInfo = SnapshotStateKt.derivedStateOf(new ItemInfoProvider(this));
    }

    // overridden methods --------------------------------------------------------------------------

    @Override
    public int getMaxOffset() {
        // Worked case: a viewport end of 1080 and a start offset of 40 give 1040. The value is
        // reread from live layout info on every call.
        return this.state.getLayoutInfo().getViewportEndOffset() - ((Number) this.startOffset.getValue()).intValue();
    }

    @Override
    public void reset() {
    }

    // Not meant to be called; always throws.
    public LazySnapperLayoutInfo() {
        // Throwing null raises a NullPointerException, so this constructor never produces an
        // object.
        throw null;
    }
}
