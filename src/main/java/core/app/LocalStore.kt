package core.app

import android.content.Context
import okhttp3.OkHttpClient

/** The application context with the app-wide OkHttp client, handed to the Application (AppComponent, binding 0). */
class LocalStore(val context: Context, val httpClient: OkHttpClient)
