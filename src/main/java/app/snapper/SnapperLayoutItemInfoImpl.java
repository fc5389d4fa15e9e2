/*
 * Wraps a Compose LazyListItemInfo as a SnapperLayoutItemInfo. Each getter reads the wrapped item
 * on every call instead of saving values at construction, so results always follow that item
 * object.
 */
package app.snapper;

import androidx.compose.foundation.lazy.LazyListItemInfo;

public final class SnapperLayoutItemInfoImpl extends SnapperLayoutItemInfo {

    // fields --------------------------------------------------------------------------------------

    public final LazyListItemInfo item;

    // constructors/converters ---------------------------------------------------------------------

    public SnapperLayoutItemInfoImpl(final LazyListItemInfo item) {this.item = item;}

    // overridden methods --------------------------------------------------------------------------

    @Override
    public int getIndex() {return this.item.getIndex();}

    @Override
    public int getOffset() {return this.item.getOffset();}

    @Override
    public int getSize() {return this.item.getSize();}
}
