/*
 * Moshi model with required strings id and title; Serializable, so it can go through Java
 * serialization.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CorporatePaymentMethod(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "title")
    val title: String,
) : Serializable
