/*
 * Describes one payment method read from JSON. id, title, is_editable and payment_provider must be
 * present, while payment_info and the corporate_account_name value held in renlaLorName default to
 * null.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaymentMethod(
  @Json(name = "id")
  public val id: String,
  @Json(name = "title")
  public val title: String,
  @Json(name = "is_editable")
  public val isEditable: Boolean,
  @Json(name = "payment_provider")
  public val paymentProvider: String,
  @Json(name = "payment_info")
  public val paymentInfo: String? = null,
  @Json(name = "corporate_account_name")
  public val renlaLorName: String? = null
)
