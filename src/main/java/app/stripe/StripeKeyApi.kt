package app.stripe

import lt.k_2
import lt.o_2
import lt.c_2
import lt.e_2
import okhttp3.ResponseBody

/**
 * Retrofit-style interface for the Stripe key endpoint; the call suspends until the response body
 * arrives.
 */
interface StripeKeyApi {

    @k_2("Accept: application/json")
    @e_2
    @o_2("user/stripe/key")
    suspend fun getStripeKey(@c_2("api_version") apiVersion: String): ResponseBody

}
