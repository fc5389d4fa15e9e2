/*
 * Pairs a Moshi instance with the generic type of a nested integer list column.
 */
package converters

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Room type converter: stores a List<List<Int>> column as a JSON array, the DAO writes with [moshi] and [type]. */
class WorkHoursConverter(@JvmField val moshi: Moshi) {
    /**
     * This is a list of lists: JSON [[8,20],[9]] reads as two inner lists, the first holding 8 and
     * 20.
     */
    @JvmField
    val type: Type = Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Integer::class.java))
}
