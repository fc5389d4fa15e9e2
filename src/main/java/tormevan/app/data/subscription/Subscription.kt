/*
 * Describes one subscription offer as Moshi decodes it, with each property bound to a snake_case
 * JSON key; daily_usage and vehicle_types fall back to empty lists and amount to -1 when absent.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "valid_days")
    val validDays: Int,
    @Json(name = "price")
    val price: String,
    @Json(name = "daily_usage")
    val dailyUsage: List<DailyUsage> = emptyList(),
    @Json(name = "daily_formatted")
    val dailyFormatted: String,
    @Json(name = "vehicle_types")
    val vehicleTypes: List<String> = emptyList(),
    @Json(name = "auto_renewal_info")
    val autoRenewalInfo: String?,
    @Json(name = "amount")
    val amount: Long = -1
)
