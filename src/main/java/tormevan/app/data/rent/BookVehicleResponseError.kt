/*
 * Models the error payload of a booking request, decoded from JSON in which every field may be
 * absent.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.rent.repository.BookVehicleResponse
import tormevan.app.data.vehicle.SelectedPaymentMethod

/**
 * Every parameter has a default, so an empty JSON object decodes to null text fields and false for
 * the three action flags; actionDocumentVerificationRequired is a nullable Boolean, so absent and
 * false stay distinct.
 */
@JsonClass(generateAdapter = true)
data class BookVehicleResponseError(
    @Json(name = "message") val message: String? = null,
    @Json(name = "action_open_wallet") val actionOpenWallet: Boolean = false,
    @Json(name = "action_save_card") val actionSaveCard: Boolean = false,
    @Json(name = "action_open_payment_method") val actionOpenPaymentMethod: Boolean = false,
    @Json(name = "action_document_verification_required") val actionDocumentVerificationRequired: Boolean? = null,
    @Json(name = "user_verification_id") val userVerificationId: String? = null,
    @Json(name = "error") val error: String? = null,
    @Json(name = "selected_payment_method") val selectedPaymentMethod: SelectedPaymentMethod? = null,
    @Json(name = "action") val action: String? = null
) : BookVehicleResponse
