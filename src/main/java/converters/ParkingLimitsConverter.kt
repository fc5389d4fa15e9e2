/*
 * Pairs a Moshi instance with the full generic type that a list adapter for this column needs.
 */
package converters

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Room type converter: stores a List<tormevan.app.data.map.ParkingLimit> column as a JSON array, the DAO writes with [moshi] and [type]. */
class ParkingLimitsConverter(@JvmField val moshi: Moshi) {
    /**
     * List::class alone erases the element type at runtime, so the parameterized form is required.
     */
    @JvmField
    val type: Type = Types.newParameterizedType(List::class.java, tormevan.app.data.map.ParkingLimit::class.java)
}
