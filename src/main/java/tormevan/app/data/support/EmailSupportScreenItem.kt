/*
 * A support-screen entry with the four SupportScreenItem properties plus a required EmailTypeData
 * object under "data"; no property may be null or missing.
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import supportscreen.SupportScreenItem
import support.SupportScreenItemType

@JsonClass(generateAdapter = true)
data class EmailSupportScreenItem(
    @Json(name = "title")
    override val title: String,
    @Json(name = "icon")
    override val icon: String,
    @Json(name = "iconTint")
    override val iconTint: String,
    @Json(name = "type")
    override val type: SupportScreenItemType,
    @Json(name = "data")
    val data: EmailTypeData,
) : SupportScreenItem
