package tormevan.app.data.vehicle

import gj.k_2
import gj.p_2

/**
 * Vehicle status payload.
 *
 * Besides vehicle metadata it carries boolean "action" flags that tell the
 * client what to do next (open wallet, save card, etc.).
 *
 * All fields are optional and have defaults.
 */
@p_2(generateAdapter = true)
data class VehicleStatusResponse(
    @k_2(name = "message")
    val message: String? = null,

    @k_2(name = "scooter")
    val vehicle: Vehicle? = null,

    @k_2(name = "action_document_verification_required")
    val actionDocumentVerificationRequired: Boolean? = null,

    @k_2(name = "action_open_wallet")
    val actionOpenWallet: Boolean = false,

    @k_2(name ="action_open_payment_method")
    val actionOpenPaymentMethod: Boolean = false,

    @k_2(name ="action_save_card")
    val actionSaveCard: Boolean = false,

    @k_2(name ="is_available")
    val isAvailable: Boolean? = null,

    @k_2(name = "user_verification_id")
    val userVerificationId: String? = null,

    @k_2(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod? = null
)
