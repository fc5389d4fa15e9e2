/*
 * Declares the Retrofit endpoints for app settings, opening and loading the app, languages,
 * localization and the current flow. Every method suspends and sends an Accept header asking for
 * JSON. GET methods pass their parameters as query strings, and POST methods pass them as
 * form-encoded fields. Retrofit generates the implementation from these annotations, so a renamed
 * query or field key changes what the server receives.
 */
package app.data.rider

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.app.CurrentFlowResponse
import tormevan.app.data.app.Language
import tormevan.app.data.app.LoadApp
import tormevan.app.data.app.RiderSettings
import tormevan.core.data.app.LocalizationResponse
import tormevan.core.data.app.OpenAppImpl

interface RiderApi {

    @GET("user/app/settings")
    @Headers("Accept: application/json")
    suspend fun getRiderSettings(
        @Query("device_os") deviceOS: String,
        @Query("device_os_version") deviceOSVersion: String,
        @Query("app_version") appVersion: String
    ): RiderSettings

    /**
     * Sends the same device details as getRiderSettings plus a device id, as form fields rather
     * than query parameters.
     */
    @POST("user/open/app")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun openApp(
        @Field("app_version") appVersion: String,
        @Field("device_id") deviceID: String,
        @Field("device_os") deviceOS: String,
        @Field("device_os_version") deviceOSVersion: String
    ): OpenAppImpl

    /**
     * Takes the same form fields as openApp, plus the user's coordinates sent as form values.
     */
    @POST("user/load/app")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun loadApp(
        @Field("app_version") appVersion: String,
        @Field("device_id") deviceID: String,
        @Field("device_os") deviceOS: String,
        @Field("device_os_version") deviceOSVersion: String,
        @Field("user_longitude") longitude: Double,
        @Field("user_latitude") latitude: Double
    ): LoadApp

    @GET("user/language")
    @Headers("Accept: application/json")
    suspend fun getLanguages(): List<Language>

    /**
     * lastUpdate is nullable, and Retrofit leaves a null field out of the form body, so only the
     * code is sent when it is null.
     */
    @POST("user/localization")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun updateLocalization(
        @Field("code") locale: String,
        @Field("date_updated") lastUpdate: String?
    ): LocalizationResponse

    @GET("user/current/flow")
    @Headers("Accept: application/json")
    suspend fun getCurrentFlow(): CurrentFlowResponse
}
