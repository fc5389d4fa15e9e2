/*
 * Retrofit endpoint that form-posts api_version to user/stripe/key, asks for JSON and returns the
 * body unparsed.
 */
package app.stripe

import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import okhttp3.ResponseBody

interface StripeKeyApi {

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("user/stripe/key")
    suspend fun getStripeKey(@Field("api_version") apiVersion: String): ResponseBody

}
