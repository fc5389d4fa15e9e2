/*
 * Finds the item the snapper treats as current. It scans the list state's visible items in order
 * and keeps the last one at or before its snap offset, so later matches overwrite earlier ones.
 */
package app.snapper;

import androidx.compose.foundation.lazy.LazyListItemInfo;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Derived-state block behind LazySnapperLayoutInfo.itemInfo: the last visible item whose offset is
 * at or before the snap offset the position calculator gives for it, or null when there is none.
 */
public final class ItemInfoProvider implements Function0<SnapperLayoutItemInfo> {

    public final LazySnapperLayoutInfo layoutInfo;

    public ItemInfoProvider(LazySnapperLayoutInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
    }

    @Override
    public SnapperLayoutItemInfo invoke() {
        SnapperLayoutItemInfo current = null;
        List<LazyListItemInfo> visibleItems = layoutInfo.state.getLayoutInfo().getVisibleItemsInfo();
        for (LazyListItemInfo visibleItem : visibleItems) {
            SnapperLayoutItemInfo item = new SnapperLayoutItemInfoImpl(visibleItem);
            // Each item is checked against its own snap offset. With a snap offset of 0, an item
            // at offset -40 matches and one at 120 does not.
            if (item.getOffset() <= layoutInfo.positionCalculator.invoke(layoutInfo, item)) {
                current = item;
            }
        }
        return current;
    }
}
