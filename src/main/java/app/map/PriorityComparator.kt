package app.map

import tormevan.app.data.map.ZoneEntity
import zc.o_2

/** Orders polygon entries by descending priority of their zone. */
class PriorityComparator : Comparator<Map.Entry<String, o_2>> {
    /**
     * Reversed operands give descending order; a tag that is not a ZoneEntity throws
     * ClassCastException.
     */
    override fun compare(
        o1: Map.Entry<String, o_2>,
        o2: Map.Entry<String, o_2>,
    ): Int = (o2.value.a() as ZoneEntity).priority.compareTo((o1.value.a() as ZoneEntity).priority)
}
