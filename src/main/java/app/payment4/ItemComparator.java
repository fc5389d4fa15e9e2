/*
 * Both arguments are cast to DisplayItem, so other types throw ClassCastException; compareValues
 * orders a null display name before any non-null one.
 */
package app.payment4;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares items by their display names.
 */
public final class ItemComparator<T> implements
        Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((DisplayItem) first).getDisplayName(), ((DisplayItem) second).getDisplayName());
    }
}
