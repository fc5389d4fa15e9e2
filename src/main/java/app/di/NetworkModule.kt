/*
 * Supplies two Retrofit instances that share the API client's OkHttp client and Moshi converter
 * and differ only in base URL. Each base URL is read from a system property when its provider
 * runs; when the property is unset, the compiled-in default is used.
 */
package app.di

import app.network.ApiClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The two Retrofit set-ups (AppComponent, bindings 7 and 42): the main API and the payment pages,
 * both on the API client's OkHttp client and Moshi. Their base URLs come from the system
 * properties [API_BASE_URL_PROPERTY] and [PAYMENTS_BASE_URL_PROPERTY]; unset, they are the app's
 * own URLs. The tests and the start set them to the local backend stand-in.
 */
class NetworkModule {

    fun provideRetrofit(apiClient: ApiClient): Retrofit = retrofit(apiClient, apiBaseUrl())

    fun providePaymentsRetrofit(apiClient: ApiClient): Retrofit = retrofit(apiClient, paymentsBaseUrl())

    /**
     * The Moshi converter is the only converter, so every body and response type must be one that
     * Moshi can adapt. Retrofit rejects a base URL that does not end in a slash.
     */
    private fun retrofit(apiClient: ApiClient, baseUrl: String): Retrofit = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(apiClient.moshi))
        .baseUrl(baseUrl)
        .client(apiClient.httpClient)
        .build()

    companion object {
        const val API_BASE_URL_PROPERTY = "rider.api.baseUrl"
        const val PAYMENTS_BASE_URL_PROPERTY = "rider.payments.baseUrl"
        const val DEFAULT_API_BASE_URL = "https://app.scooter-api.example/api/v1/"
        const val DEFAULT_PAYMENTS_BASE_URL = "https://payments.scooter-api.example/api/v1/"

        // System.getProperty is read on every call, so a property must be set before the provider
        // runs. Changing it afterwards does not affect an instance already built.
        @JvmStatic
        fun apiBaseUrl(): String = System.getProperty(API_BASE_URL_PROPERTY) ?: DEFAULT_API_BASE_URL

        @JvmStatic
        fun paymentsBaseUrl(): String = System.getProperty(PAYMENTS_BASE_URL_PROPERTY) ?: DEFAULT_PAYMENTS_BASE_URL
    }
}
