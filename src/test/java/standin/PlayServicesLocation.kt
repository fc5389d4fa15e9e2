package standin

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the fused location provider of the Google Play services host app, which is not
 * installed under Robolectric: `LocationServices.getFusedLocationProviderClient` hands out one
 * client that keeps the callbacks the app registers (`requestLocationUpdates(request, callback,
 * looper)`), forgets them on `removeLocationUpdates`, and answers `lastLocation` with the last fix.
 * [fix] is the device reporting a position: it goes to every registered callback on its looper, as
 * the host delivers it. Other calls answer an empty successful task. Used with
 * `@Config(shadows = [PlayServicesLocation::class], instrumentedPackages = ["com.google.android.gms.location"])`.
 */
@Implements(LocationServices::class)
class PlayServicesLocation {
    companion object {
        private val callbacks = LinkedHashMap<LocationCallback, Looper>()
        private var last: Location? = null

        /** How many location callbacks the app has registered and not removed. */
        val listening: Int get() = synchronized(callbacks) { callbacks.size }

        /** Forgets the callbacks and the last fix (between tests). */
        fun reset() = synchronized(callbacks) { callbacks.clear(); last = null }

        /** The device reports a fix at [latitude], [longitude]: every registered callback gets it. */
        fun fix(latitude: Double, longitude: Double) {
            val location = Location(LocationManager.FUSED_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 5f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
            val targets = synchronized(callbacks) { last = location; callbacks.toList() }
            for ((callback, looper) in targets) Handler(looper).post { callback.onLocationResult(LocationResult.create(listOf(location))) }
        }

        private val client: FusedLocationProviderClient = Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader,
            arrayOf(FusedLocationProviderClient::class.java),
        ) { _, method, args ->
            when {
                method.name == "requestLocationUpdates" && args?.getOrNull(1) is LocationCallback ->
                    synchronized(callbacks) { callbacks[args[1] as LocationCallback] = args[2] as Looper }.let { Tasks.forResult<Void>(null) }
                method.name == "removeLocationUpdates" && args?.getOrNull(0) is LocationCallback ->
                    synchronized(callbacks) { callbacks.remove(args[0]) }.let { Tasks.forResult<Void>(null) }
                method.name == "getLastLocation" -> Tasks.forResult(synchronized(callbacks) { last })
                method.name == "toString" -> "PlayServicesLocation.client"
                method.name == "hashCode" -> 0
                method.name == "equals" -> false
                else -> Tasks.forResult<Any>(null)
            }
        } as FusedLocationProviderClient

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client
    }
}
