/*
 * Builds the app's own network and storage stack for one test against a started RiderBackend. The
 * stack has preferences in a fresh DataStore file, Moshi from JsonModule, an ApiClient over the
 * app's OkHttp client and header interceptor, and two Retrofit instances. It adds a Navigator and
 * the user repository, with a RequestHandler joining them for other repositories. Tests create one
 * per test and close it afterwards, which stops the backend.
 */
package core.data

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import app.flags.FeatureFlags
import app.json.JsonModule
import app.network.ApiClient
import app.preferences2.RiderAppPreferencesRepository
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.user.UserApi
import app.user.UserRepositoryImpl
import core.di.AppModule
import core.network.interceptors.HeaderInterceptor
import core.network.interceptors.HttpClientFactory
import core.request.RequestHandler
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.robolectric.Shadows.shadowOf
import converters.AreaConverter
import converters.BadgeConverter
import converters.ParkingLimitsConverter
import converters.ReturnZoneIdsConverter
import converters.TypeDataConverter
import converters.VehicleTypesConverter
import converters.WorkHoursConverter
import tormevan.app.database.RiderAppDatabase
import retrofit2.Retrofit
import standin.RiderBackend

/**
 * The app's own network set-up (NetworkModule, ApiClient, interceptors, JsonModule's Moshi,
 * DataStore preferences) pointed at the backend stand-in through the base-URL setting.
 */
class StandInApp : AutoCloseable {
    /**
     * Property initializers run in declaration order, so the backend is started and useAsBackend
     * is called before any client below is built.
     */
    val backend = RiderBackend().start().also { it.useAsBackend() }
    val context: Context = ApplicationProvider.getApplicationContext()
    val prefs = RiderAppPreferencesRepository().apply {
        // A random UUID file name gives every instance its own DataStore, so tokens and settings
        // never carry over between tests.
        dataStore = PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") }
    }
    val moshi = JsonModule().provideMoshi()
    /**
     * The header interceptor, the client factory and ApiClient all read the same prefs that the
     * repositories write.
     */
    val apiClient = ApiClient(HttpClientFactory(HeaderInterceptor(prefs), prefs, AppModule().provideOkHttpClient()), prefs, moshi)
    val retrofit: Retrofit = NetworkModule().provideRetrofit(apiClient)
    /**
     * A second Retrofit from NetworkModule's payments provider; topUp creates PaymentUrlApi on it.
     */
    val paymentsRetrofit: Retrofit = NetworkModule().providePaymentsRetrofit(apiClient)
    val navigator = Navigator()
    val users = UserRepositoryImpl(context, retrofit.create(UserApi::class.java), prefs, FeatureFlags(), moshi, navigator, Dispatchers.IO)
    /**
     * The handler passed to repositories shares users and navigator with this instance.
     */
    val handler = RequestHandler(users, navigator)

    /**
     * In memory and built on first use only; every converter gets the shared Moshi.
     */
    val database: RiderAppDatabase by lazy {
        Room.inMemoryDatabaseBuilder(context, RiderAppDatabase::class.java)
            .addTypeConverter(AreaConverter(moshi)).addTypeConverter(BadgeConverter(moshi))
            .addTypeConverter(WorkHoursConverter(moshi)).addTypeConverter(VehicleTypesConverter(moshi))
            .addTypeConverter(ParkingLimitsConverter(moshi)).addTypeConverter(ReturnZoneIdsConverter(moshi))
            .addTypeConverter(TypeDataConverter(moshi))
            .build()
    }

    /**
     * Each call creates a new Retrofit proxy for the interface T.
     */
    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    /** The next navigation event; runs the main looper, where the Navigator delivers its events. */
    suspend fun nextNavigationEvent(): NavigationEvent = coroutineScope {
        val event = async { navigator.eventFlow.first() }
        // Idles the main looper and waits 10 ms per round until the collector has an event; there
        // is no limit here, so the caller's timeout bounds the wait.
        while (!event.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(10)
        }
        event.await()
    }

    /** Signs up through the app's phone-code flow; the code comes from the stand-in's "SMS". */
    suspend fun signUp(phone: String, name: String = "Ada", email: String = "ada@example.com") {
        val request = users.requestSms(phone, "+371", isLogin = false)
        // The code is read from what the backend recorded for +371 followed by the number.
        val verified = users.verifySmsCode(request.phoneToken!!, backend.codeSentTo("+371$phone")!!)
        users.register(email, name, emptyList(), agreeMarketing = true, phoneToken = verified.phoneToken)
    }

    /**
     * Only the backend is stopped; the DataStore file and the database are left as they are.
     */
    override fun close() = backend.close()
}
