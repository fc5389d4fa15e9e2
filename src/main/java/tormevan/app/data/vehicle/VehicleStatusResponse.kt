package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Vehicle status payload.
 *
 * Besides vehicle metadata it carries boolean "action" flags that tell the
 * client what to do next (open wallet, save card, etc.).
 *
 * All fields are optional and have defaults.
 */
@JsonClass(generateAdapter = true)
data class VehicleStatusResponse(
    @Json(name = "message")
    val message: String? = null,

    @Json(name = "scooter")
    val vehicle: Vehicle? = null,

    @Json(name = "action_document_verification_required")
    val actionDocumentVerificationRequired: Boolean? = null,

    @Json(name = "action_open_wallet")
    val actionOpenWallet: Boolean = false,

    @Json(name ="action_open_payment_method")
    val actionOpenPaymentMethod: Boolean = false,

    @Json(name ="action_save_card")
    val actionSaveCard: Boolean = false,

    @Json(name ="is_available")
    val isAvailable: Boolean? = null,

    @Json(name = "user_verification_id")
    val userVerificationId: String? = null,

    @Json(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod? = null
)
