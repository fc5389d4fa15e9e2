/*
 * Declares one Retrofit POST call that sends a SupportScreenBody and suspends until the
 * SupportScreenResponse is parsed. A non-2xx reply throws an HttpException.
 */
package app.support

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.app.data.support.SupportScreenBody
import tormevan.app.data.support.SupportScreenResponse

/**
 * Retrofit endpoint of the support screen's rows for a flow (tutorial, web page, email, call,
 * chat); the language goes in the Language header like every call.
 */
interface SupportApi {
    @POST("user/support/screen")
    @Headers("Accept: application/json")
    suspend fun getSupportScreen(@Body body: SupportScreenBody): SupportScreenResponse
}
