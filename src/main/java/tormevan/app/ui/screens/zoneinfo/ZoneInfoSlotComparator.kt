/*
 * Orders work-hour slots by element 1, their end, ignoring start; lists under two elements throw.
 */
package tormevan.app.ui.screens.zoneinfo

class ZoneInfoSlotComparator : Comparator<List<Int>> {
    override fun compare(left: List<Int>, right: List<Int>): Int {
        val leftEnd = left[1]
        val rightEnd = right[1]
        return compareValues(leftEnd, rightEnd)
    }
}
