/*
 * Request body holding one required string, sent under the JSON key flow.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DalleTecBody(

    @Json(name = "flow")
    val controlFlow: String,
)
