/*
 * Declares the Retrofit endpoints for payment methods, wallet top-up options, Stripe charges and
 * corporate accounts, with each suspend function making one HTTP call and returning the
 * deserialized response. The payment-method and corporate-account calls post a JSON body object,
 * while the three Stripe calls send form-encoded fields. The request classes in this package reach
 * these functions through repository.api, and their refresh counterparts clear
 * repository.cacheCleaner.
 */
package app.payment2

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.payment.ConfirmPaymentIntentResponse
import tormevan.app.data.payment.RenlaLorBody
import tormevan.app.data.payment.RenlaLorResponse
import tormevan.app.data.payment.DalleTecBody
import tormevan.app.data.payment.DalleTecResponse
import tormevan.app.data.payment.DeleteRenlaLorBody
import tormevan.app.data.payment.DeleteRenlaLorResponse
import tormevan.app.data.payment.DeletePaymentMethodBody
import tormevan.app.data.payment.DeletePaymentMethodResponse
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.payment.PaymentMethodsBody
import tormevan.app.data.payment.PaymentMethodsResponse
import tormevan.app.data.payment.SaveRenlaLorBody
import tormevan.app.data.payment.SaveRenlaLorResponse
import tormevan.app.data.payment.SetPaymentMethodAsSelectedBody
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.data.payment.WalletResponse

interface PaymentApi {

    @Headers("Accept: application/json")
    @POST("user/payment/methods/detach")
    suspend fun detachPaymentMethod(@Body body: DeletePaymentMethodBody): DeletePaymentMethodResponse

    @Headers("Accept: application/json")
    @POST("user/payment/methods/default")
    suspend fun setDefaultPaymentMethod(@Body body: SetPaymentMethodAsSelectedBody): SetPaymentMethodAsSelectedResponse

    @Headers("Accept: application/json")
    @POST("user/payment/methods")
    suspend fun getPaymentMethods(@Body body: PaymentMethodsBody): PaymentMethodsResponse

    /**
     * Only GET here; flow goes into the query string, so flow "x" requests
     * user/topup/options?flow=x.
     */
    @GET("user/topup/options")
    @Headers("Accept: application/json")
    suspend fun getTopUpOptions(@Query("flow") flow: String): WalletResponse


    /**
     * The three Stripe calls share the user/stripe/charge path and differ only in the form fields
     * sent, so the field names are what separate a charge, a confirmation and an intent creation.
     */
    @FormUrlEncoded
    @POST("user/stripe/charge")
    @Headers("Accept: application/json")
    suspend fun chargeStripePaymentMethod(
        @Field("payment_method_id") paymentMethodId: String,
        @Field("amount") amount: Long
    ): StripeChargeResponse

    /**
     * Sends just payment_intent_id, with no amount, to the same charge path.
     */
    @FormUrlEncoded
    @POST("user/stripe/charge")
    @Headers("Accept: application/json")
    suspend fun confirmPaymentIntent(
        @Field("payment_intent_id") paymentIntentId: String
    ): ConfirmPaymentIntentResponse

    /**
     * Sends amount as a Long form field plus a type field, on the same path as the other two
     * Stripe calls.
     */
    @FormUrlEncoded
    @POST("user/stripe/charge")
    @Headers("Accept: application/json")
    suspend fun createPaymentIntent(
        @Field("amount") amount: Long,
        @Field("type") type: String
    ): PaymentIntentResponse


    /*****Corporates Account****/
    @Headers("Accept: application/json")
    @POST("user/corporate/accounts")
    suspend fun getDalleTec(@Body body: DalleTecBody): DalleTecResponse

    /**
     * Posts to the singular account path, while getDalleTec uses the plural accounts path.
     */
    @Headers("Accept: application/json")
    @POST("user/corporate/account")
    suspend fun createRenlaLor(@Body body: RenlaLorBody): RenlaLorResponse

    @Headers("Accept: application/json")
    @POST("user/corporate/account/save")
    suspend fun saveRenlaLor(@Body body: SaveRenlaLorBody): SaveRenlaLorResponse

    /**
     * Takes a DeleteRenlaLorBody, which DeleteRenlaLorRequest builds from a non-null Int
     * accountId.
     */
    @Headers("Accept: application/json")
    @POST("user/corporate/account/delete")
    suspend fun deleteRenlaLor(@Body body: DeleteRenlaLorBody): DeleteRenlaLorResponse
}
