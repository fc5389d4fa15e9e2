package standin

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/*
 * Stands in for the fused location provider and the location-settings check, which the Google Play
 * services host app provides (not installed under Robolectric). The Location library stays; its
 * entry points (LocationServices' client getters) hand out [StandInLocation], which gives the
 * position a run sets ([StandInLocation.moveTo]) as the last known location and to every location
 * callback registered for updates, and answers the settings check as a run sets it (location on,
 * or off with the system's resolution to turn it on). Used with
 * `@Config(shadows = [PlayServicesLocation::class], instrumentedPackages = ["com.google.android.gms.location"])`.
 */
@Implements(LocationServices::class)
class PlayServicesLocation {
    companion object {
        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = StandInLocation

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = StandInLocation

        @JvmStatic @Implementation
        fun getSettingsClient(context: Context): SettingsClient = StandInLocation.settings

        @JvmStatic @Implementation
        fun getSettingsClient(activity: Activity): SettingsClient = StandInLocation.settings
    }
}

/** The device's position as a run sets it, handed to the app as the fused location provider does. */
object StandInLocation : FusedLocationProviderClient {
    /** The last position set, or null while the device has none. */
    @Volatile var position: Location? = null
        private set

    /** Whether the device's location setting is on (the settings check answers by it). */
    @Volatile var locationEnabled = true

    /** The settings checks the app made. */
    @Volatile var settingsChecks = 0
        private set

    private val callbacks = LinkedHashMap<LocationCallback, Handler>()

    /** The callbacks the app has registered for updates now. */
    val updatesRequested: Int get() = synchronized(callbacks) { callbacks.size }

    /** The device moves to ([latitude], [longitude]): every registered callback gets the fix. */
    fun moveTo(latitude: Double, longitude: Double, accuracy: Float = 5f): Location {
        val fix = Location("fused").apply {
            this.latitude = latitude
            this.longitude = longitude
            this.accuracy = accuracy
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        position = fix
        val targets = synchronized(callbacks) { callbacks.toList() }
        for ((callback, handler) in targets) deliver(callback, handler, fix)
        return fix
    }

    fun reset() {
        position = null
        locationEnabled = true
        settingsChecks = 0
        synchronized(callbacks) { callbacks.clear() }
    }

    private fun deliver(callback: LocationCallback, handler: Handler, fix: Location) {
        handler.post { callback.onLocationResult(LocationResult.create(listOf(fix))) }
    }

    private fun <T> notStoodIn(what: String): Task<T> = Tasks.forException(UnsupportedOperationException("The stand-in location provider does not offer $what"))

    override fun getLastLocation(): Task<Location> = Tasks.forResult(position)

    override fun getLastLocation(request: LastLocationRequest): Task<Location> = Tasks.forResult(position)

    /**
     * This gives the held position, or null if there is none, and ignores priority and token; the
     * real call gets a fresh fix instead of the last one.
     */
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> = Tasks.forResult(position)

    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> = Tasks.forResult(position)

    override fun getLocationAvailability(): Task<LocationAvailability> = notStoodIn("getLocationAvailability")

    /**
     * The request's interval and priority are ignored here: the callback gets the held position at
     * once, if there is one, then one fix per moveTo, whereas the fused provider delivers on the
     * request's schedule.
     */
    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        val handler = Handler(looper ?: Looper.getMainLooper())
        synchronized(callbacks) { callbacks[callback] = handler }
        position?.let { deliver(callback, handler, it) }
        return Tasks.forResult(null)
    }

    /**
     * The executor is ignored here and fixes arrive on the main looper, whereas the real client
     * runs the callback on the given executor.
     */
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> =
        requestLocationUpdates(request, callback, Looper.getMainLooper())

    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: LocationListener): Task<Void> = notStoodIn("location listeners")

    override fun requestLocationUpdates(request: LocationRequest, listener: LocationListener, looper: Looper?): Task<Void> = notStoodIn("location listeners")

    override fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent): Task<Void> = notStoodIn("pending-intent updates")

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        synchronized(callbacks) { callbacks.remove(callback) }
        return Tasks.forResult(null)
    }

    override fun removeLocationUpdates(listener: LocationListener): Task<Void> = Tasks.forResult(null)

    override fun removeLocationUpdates(intent: PendingIntent): Task<Void> = Tasks.forResult(null)

    override fun flushLocations(): Task<Void> = Tasks.forResult(null)

    override fun setMockMode(mockMode: Boolean): Task<Void> = notStoodIn("mock mode")

    override fun setMockLocation(location: Location): Task<Void> = notStoodIn("mock locations")

    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, executor: Executor, listener: DeviceOrientationListener): Task<Void> = notStoodIn("device orientation")

    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, listener: DeviceOrientationListener, looper: Looper?): Task<Void> = notStoodIn("device orientation")

    override fun removeDeviceOrientationUpdates(listener: DeviceOrientationListener): Task<Void> = Tasks.forResult(null)

    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException("The stand-in location provider has no API key")

    /** The location-settings check: passes while location is on, else asks for the system's switch. */
    val settings: SettingsClient = object : SettingsClient {
        // The request is not read here, and a passing check completes with a null response,
        // whereas the real check weighs the request's priorities and BLE need and returns a
        // LocationSettingsResponse with the location states.
        override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
            settingsChecks++
            if (locationEnabled) return Tasks.forResult(null)
            val context = org.robolectric.RuntimeEnvironment.getApplication()
            // The resolution here opens the system location settings screen, whereas Play
            // services' resolution shows its own dialog to turn location on.
            val resolution = PendingIntent.getActivity(context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
            val status = Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", resolution)
            return Tasks.forException(ResolvableApiException(status))
        }

        // This is always true here, whatever the device's setting; the real client reports whether
        // Google Location Accuracy is on.
        override fun isGoogleLocationAccuracyEnabled(): Task<Boolean> = Tasks.forResult(true)

        override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException("The stand-in settings client has no API key")
    }
}
