/*
 * Orders ZoneEntity values by their badge titles, lowercased with Locale.ROOT, so ordering ignores
 * case and does not depend on the device locale; for example, "alpha" sorts before "Bravo".
 */
package app.rental.ui;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import tormevan.app.data.map.ZoneEntity;

public final class ZoneBadgeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        ZoneEntity it = (ZoneEntity) a;
        Locale locale = Locale.ROOT;
        String firstTitle = it.getBadge().getTitle().toLowerCase(locale);
        ZoneEntity it2 = (ZoneEntity) b;
        return ComparisonsKt.compareValues(firstTitle, it2.getBadge().getTitle().toLowerCase(locale));
    }
}
