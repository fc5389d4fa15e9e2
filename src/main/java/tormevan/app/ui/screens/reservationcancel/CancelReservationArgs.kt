package tormevan.app.ui.screens.reservationcancel

import com.squareup.moshi.JsonClass

/**
 * Arguments of the cancel-reservation dialog: the elapsed-realtime moment (ms) at which the
 * reservation runs out and the dialog closes by itself.
 */
@JsonClass(generateAdapter = true)
data class CancelReservationArgs(
    val reservationExpirationRealtime: Long
)
