/*
 * Extends the four SupportScreenItem properties shared with TutorialSupportScreenItem with a
 * required WebTypeData object, read from the JSON key data.
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import support.SupportScreenItemType
import supportscreen.SupportScreenItem

@JsonClass(generateAdapter = true)
data class WebSupportScreenItem(
    @Json(name = "title") override val title: String,
    @Json(name = "icon") override val icon: String,
    @Json(name = "iconTint") override val iconTint: String,
    @Json(name = "type") override val type: SupportScreenItemType,
    @Json(name = "data") val data: WebTypeData
) : SupportScreenItem
