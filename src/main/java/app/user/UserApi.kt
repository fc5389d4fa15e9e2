/*
 * Declares the user-account HTTP endpoints from which Retrofit builds a client: phone-code request
 * and verification, registration, login, fetching and updating the user, token refresh, card and
 * account deletion, promo codes and private-fleet access codes. Each method suspends and sends an
 * Accept: application/json header. Each relative path resolves against the Retrofit instance's
 * base URL, and a non-2xx status is thrown as an HttpException instead of being returned.
 */
package app.user

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import tormevan.app.data.user.DeleteCardResponse
import tormevan.app.data.user.JoinPrivateFleetResponseSuccess
import tormevan.app.data.user.LoginResponseSuccess
import tormevan.app.data.user.PromoCodeResponse
import tormevan.app.data.user.RegisterResponseSuccess
import tormevan.app.data.user.RequestSmsResponse
import tormevan.app.data.user.UpdateUserResponse
import tormevan.app.data.user.User
import tormevan.app.data.user.VerifySmsCodeResponse
import tormevan.core.data.user.RefreshTokenResponse

interface UserApi {
    /**
     * Every field is a non-null String, so all eight are always sent form-encoded.
     */
    @POST("user/phone/code/request")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun requestPhoneCode(
        @Field("phone_prefix") phonePrefix: String,
        @Field("phone") phone: String,
        @Field("language") language: String,
        @Field("flow") flow: String,
        @Field("device_id") deviceId: String,
        @Field("device_os") deviceOs: String,
        @Field("device_os_version") deviceOsVersion: String,
        @Field("token") token: String): RequestSmsResponse

    /**
     * Unlike the request call, it sends no flow or device OS fields.
     */
    @POST("user/phone/code/verify")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun verifyPhoneCode(
        @Field("code") code: String,
        @Field("phone_token") phoneToken: String,
        @Field("language") language: String,
        @Field("device_id") deviceId: String,
        @Field("token") token: String): VerifySmsCodeResponse

    /**
     * Not form-encoded, so the caller's RequestBody sets the media type and encoding.
     */
    @POST("user/register")
    @Headers("Accept: application/json")
    suspend fun registerUser(
        @Body body: RequestBody): RegisterResponseSuccess

    @GET("user")
    @Headers("Accept: application/json")
    suspend fun getUser(): tormevan.app.data.user.User

    @GET("user/token/refresh")
    @Headers("Accept: application/json")
    suspend fun refreshToken(): RefreshTokenResponse

    @PUT("user")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun updateUser(
        @Field("email") email: String? = null,
        @Field("name") name: String? = null,
        @Field("language") language: String? = null,
        @Field("agree_marketing") isMarketingAgreementChecked: Boolean? = null): UpdateUserResponse

    @PUT("user/stripe/delete/card")
    @Headers("Accept: application/json")
    suspend fun deleteCard(): DeleteCardResponse

    /**
     * This hits the same PUT user endpoint as updateUser, but with is_auto_topup_enabled as its
     * only field.
     */
    @PUT("user")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun setAutoTopUpEnabled(@Field("is_auto_topup_enabled") isAutoTopUpEnabled: Boolean?): UpdateUserResponse

    /**
     * The Unit return discards any response body, so only the status matters.
     */
    @DELETE("user")
    @Headers("Accept: application/json")
    suspend fun deleteUser()

    @POST("user/login")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun login(
        @Field("phone_token") phoneToken: String,
        @Field("app_version") appVersion: String,
        @Field("device_id") deviceId: String,
        @Field("device_os") deviceOs: String,
        @Field("device_os_version") deviceOsVersion: String,
        @Field("language") language: String): LoginResponseSuccess

    @POST("user/promo")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun applyPromoCode(
        @Field("promo_code") promoCode: String,
        @Field("type") type: String): PromoCodeResponse

    @POST("user/private-fleet/access-code")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun joinPrivateFleet(
        @Field("private_fleet_access_code") privateFleetAccessCode: String): JoinPrivateFleetResponseSuccess
}
