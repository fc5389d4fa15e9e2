/*
 * Moshi model with three required strings, title, action and icon, handled by
 * CorporateMethodJsonAdapter.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorporateMethod(
    @param:Json(name = "title")
    val title: String,
    @param:Json(name = "action")
    val action: String,
    @param:Json(name = "icon")
    val icon: String,
)
