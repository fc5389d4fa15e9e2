/*
 * Holds four required properties, title, icon, iconTint and type, which override the
 * SupportScreenItem members, each mapped to the JSON key of the same name.
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import support.SupportScreenItemType
import supportscreen.SupportScreenItem

@JsonClass(generateAdapter = true)
data class TutorialSupportScreenItem(
    @Json(name = "title") override val title: String,
    @Json(name = "icon") override val icon: String,
    @Json(name = "iconTint") override val iconTint: String,
    @Json(name = "type") override val type: SupportScreenItemType,
) : SupportScreenItem
