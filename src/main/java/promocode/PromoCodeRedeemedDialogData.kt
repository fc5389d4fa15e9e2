/*
 * Holds the visibility flag and message text for the promo code redeemed dialog. It is hidden by
 * default.
 */
package promocode

data class PromoCodeRedeemedDialogData(
    val isVisible : Boolean = false,
    val message : String = ""
)
