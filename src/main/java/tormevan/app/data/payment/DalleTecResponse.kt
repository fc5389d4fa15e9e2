/*
 * Response model pairing RenlaLor entries under corporate_accounts, an empty list when absent,
 * with an optional corporate_method.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DalleTecResponse(

    @Json(name = "corporate_accounts")
    val dalleTec: List<RenlaLor> = emptyList(),

    @Json(name = "corporate_method")
    val corporateMethod: CorporateMethod? = null,
)
