/*
 * Holds an optional message and optional verification and countdown values that default to null,
 * plus action flags that default to false. Unless given, elapsedMillisSinceBootWhenCreated
 * captures SystemClock.elapsedRealtime(), a monotonic clock counted since boot, at the moment the
 * object is built.
 */
package tormevan.app.data.vehicle

import android.os.SystemClock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReserveVehicleResponse(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "action_document_verification_required")
    val actionDocumentVerificationRequired: Boolean? = null,
    @Json(name = "action_open_wallet")
    val actionOpenWallet: Boolean = false,
    @Json(name = "action_open_payment_method")
    val actionOpenPaymentMethod: Boolean = false,
    @Json(name = "action_save_card")
    val actionSaveCard: Boolean = false,
    // In seconds
    @Json(name = "left_reservation_seconds")
    val leftReservationSeconds: Int? = null,
    @Json(name = "user_verification_id")
    val userVerificationId: String? = null,
    val elapsedMillisSinceBootWhenCreated: Long = SystemClock.elapsedRealtime()
)
