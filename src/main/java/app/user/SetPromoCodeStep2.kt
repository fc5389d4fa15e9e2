/*
 * Keeps a promo code and its type, then passes both to the repository's remote applyPromoCode,
 * returning the PromoCodeResponse.
 */
package app.user

import tormevan.app.data.user.PromoCodeResponse

class SetPromoCodeStep2(
    private val repository: UserRepositoryImpl,
    private val promoCode: String,
    private val type: String
) {

    suspend operator fun invoke(): PromoCodeResponse {
        return repository.remote.applyPromoCode(promoCode, type)
    }
}
