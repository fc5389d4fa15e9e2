/*
 * A geographic position with accuracy, serialized under the name Location, with the keys lat and
 * lon for the coordinates.
 */
package com.ixrevan.sns.geo.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixrevan.sns.geo.model.Location")
internal class Location2(
    @SerialName("lat")
    internal val latitude: Double,
    @SerialName("lon")
    internal val longitude: Double,
    internal val accuracy: Float
) {

    internal companion object {
    }
}
