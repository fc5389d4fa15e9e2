/*
 * A map icon set with eight optional strings: active and inactive states, each with full, medium
 * and low variants, plus a plain active and inactive. Every field defaults to null, so any subset
 * of keys parses, and the class implements Serializable.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MapIcons(
    @Json(name = "active_full")
    val activeFull: String? = null,
    @Json(name = "active_medium")
    val activeMedium: String? = null,
    @Json(name = "active_low")
    val activeLow: String? = null,
    @Json(name = "inactive_full")
    val inactiveFull: String? = null,
    @Json(name = "inactive_medium")
    val inactiveMedium: String? = null,
    @Json(name = "inactive_low")
    val inactiveLow: String? = null,
    @Json(name = "active")
    val active: String? = null,
    @Json(name = "inactive")
    val inactive: String? = null,
) : Serializable
