package cancelreservation

import java.io.Serializable

/**
 * Handed back to home when the rider confirms the cancel-reservation dialog; the card then runs
 * the cancel request. It carries nothing: its presence is the answer.
 */
class CancelReservationResult : Serializable
