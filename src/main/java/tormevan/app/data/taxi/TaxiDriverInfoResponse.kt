package tormevan.app.data.taxi

import gj.Json
import gj.JsonClass

/**
 * infoItems has no default, so the key must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class TaxiDriverInfoResponse(
        @Json(name = "info_items") val infoItems:List<InfoItem>,
)
