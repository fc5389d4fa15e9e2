/*
 * Describes an error payload read from JSON, with optional texts, an optional DialogIcon and three
 * action flags.
 */
package tormevan.core.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so an empty JSON object yields null for each string and for the
 * icon, and false for each action flag.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
  @param:Json(name = "status")
  val status: String? = null,
  @param:Json(name = "code")
  val code: String? = null,
  @param:Json(name = "message_title")
  val messageTitle: String? = null,
  @param:Json(name = "message")
  val message: String? = null,
  @param:Json(name = "message_button")
  val messageButton: String? = null,
  @param:Json(name = "message_icon")
  val messageIcon: DialogIcon? = null,
  @param:Json(name = "action_open_wallet")
  val actionOpenWallet: Boolean = false,
  @param:Json(name = "action_open_payment_method")
  val actionOpenPaymentMethod: Boolean = false,
  @param:Json(name = "add_action_register")
  val addActionRegister: Boolean = false,
  @param:Json(name = "error") val error: String? = null
)
