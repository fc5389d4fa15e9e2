/*
 * Declares a Retrofit endpoint that posts a form-encoded payment request for one provider and
 * reads the JSON reply as a PaymentRequestResponse.
 */
package app.payment3

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse

interface PaymentUrlApi {
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/{paymentProvider}/request/payment")
    suspend fun requestPaymentUrl(
        @Path("paymentProvider") paymentProvider: String,
        @Field("amount") amount: Long?,
        @Field("payment_method_id") paymentMethodId: String?,

        ): PaymentRequestResponse
}
