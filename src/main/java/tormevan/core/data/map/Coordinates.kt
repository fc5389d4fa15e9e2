/*
 * Holds a longitude and latitude pair with 0.0 defaults.
 */
package tormevan.core.data.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coordinates(
    var longitude: Double = 0.0,
    var latitude: Double = 0.0
) : java.io.Serializable
