/*
 * Models the error body of a start-ride request as one StartRideResponse variant; every field has
 * a default, so a sparse error object still parses.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.StartRideResponse

/**
 * The wallet and payment-method flags fall back to false, while the document-verification flag
 * stays null when absent, so absence differs from false.
 */
@JsonClass(generateAdapter = true)
data class StartRideResponseError(
    @Json(name = "message") val message: String? = null,
    @Json(name = "action_open_wallet") val actionOpenWallet: Boolean = false,
    @Json(name = "action_open_payment_method") val actionOpenPaymentMethod: Boolean = false,
    @Json(name = "action_document_verification_required") val actionDocumentVerificationRequired: Boolean? = null,
    @Json(name = "user_verification_id") val userVerificationId: String? = null,
    @Json(name = "error") val error: String? = null,
    @Json(name = "selected_payment_method") val selectedPaymentMethod: SelectedPaymentMethod? = null,
) : StartRideResponse
