package sumsub

import lt.f_2
import lt.k_2
import lt.t_2
import tormevan.app.data.sumsub.Sumsub

/**
 * Calls the "user/sumsub/access/token" endpoint, passing the verification id as the
 * "user_verification_id" parameter.
 */
interface SumsubApi {
    @k_2(
        "Accept: application/json"
    )
    @f_2("user/sumsub/access/token")
    suspend fun fetchAccessToken(
        @t_2("user_verification_id") userVerificationId: String
    ): Sumsub
}
