/*
 * Builds a plain OkHttp client that keeps OkHttp's default settings and has no interceptors.
 */
package core.di

import okhttp3.OkHttpClient

/** The app-wide OkHttp client (AppComponent, binding 1); every other client is built from it. */
class AppModule {
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()
}
