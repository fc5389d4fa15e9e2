package app.map

import tormevan.app.data.map.ZoneEntity
import com.google.android.gms.maps.model.Polygon

/** Orders polygon entries by descending priority of their zone. */
class PriorityComparator : Comparator<Map.Entry<String, Polygon>> {
    /**
     * Reversed operands give descending order; a tag that is not a ZoneEntity throws
     * ClassCastException.
     */
    override fun compare(
        o1: Map.Entry<String, Polygon>,
        o2: Map.Entry<String, Polygon>,
    ): Int = (o2.value.tag as ZoneEntity).priority.compareTo((o1.value.tag as ZoneEntity).priority)
}
