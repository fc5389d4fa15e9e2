/*
 * Turns fused location provider results into state and shared flows, driven by lifecycle
 * callbacks. onStart registers the callback, onResume refreshes, and onStop unregisters it. Each
 * fix passes from locationCallback through publishLocation, which updates lastLocation, clears
 * waitingForLocation and emits on locationEvents. Every fix also restarts a 20-second timer; when
 * it fires, freshLocation goes false and, if the owner is still started, updates are started again
 * through the subclass hook. Both context and coroutineContext are lateinit, so they must be
 * assigned before any lifecycle callback or fix arrives.
 */
package tormevan.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import app.extensions.DensityUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import location.LocationObserver

abstract class LocationObserverBase : LocationObserver, DefaultLifecycleObserver {
    /**
     * The callback builds its timer scopes from this dispatcher, so a fix that arrives before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var coroutineContext: CoroutineDispatcher
    /**
     * Used by the permission checks, the lazy fused client, the settings client and the error
     * toast.
     */
    lateinit var context: Context
    /**
     * True between onStart and onStop; the staleness timer reads it to decide whether to restart
     * updates.
     */
    private var started: Boolean = false
    /**
     * Holds the last error toast so that a new failure cancels it before showing another.
     */
    private var toast: Toast? = null
    /**
     * Null until the first LocationResult arrives, then true; refreshLocation uses it to choose
     * between its two request paths.
     */
    private val mutableLocationAvailable = MutableStateFlow<Boolean?>(null)
    final override val locationAvailable = mutableLocationAvailable.asStateFlow()
    /**
     * True while the newest fix is no older than freshnessWindowSeconds.
     */
    private val mutableFreshLocation = MutableStateFlow(false)
    val freshLocation = mutableFreshLocation.asStateFlow()
    /**
     * Protected so subclasses can write fixes directly; the initial null is filtered out of
     * locationFlow.
     */
    protected val mutableLastLocation = MutableStateFlow<Location?>(null)
    val lastLocation = mutableLastLocation.asStateFlow()
    private val mutableLocationError = MutableStateFlow<Throwable?>(null)
    val locationError = mutableLocationError.asStateFlow()
    /** The location-settings resolution waiting for the rider (the PendingIntent to start), or null. */
    val resolutionIntent = MutableStateFlow<android.app.PendingIntent?>(null)
    /**
     * With no replay, a buffer of one and DROP_OLDEST, tryEmit never fails, and a slow collector
     * sees only the newest event.
     */
    private val mutableLocationEvents = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val locationEvents = mutableLocationEvents.asSharedFlow()

    final override val locationFlow: kotlinx.coroutines.flow.Flow<Location> = mutableLastLocation.filterNotNull()

    final override val resolutionAccepted = MutableStateFlow(false)

    /**
     * Null until resolveSettings succeeds while no fix exists; it is then true until the next
     * publishLocation sets it to false.
     */
    private val mutableWaitingForLocation = MutableStateFlow<Boolean?>(null)
    final override val waitingForLocation = mutableWaitingForLocation.asStateFlow()
    /**
     * Lazy, so context is read only on first use, after it has been assigned.
     */
    private val fusedLocationClient = lazy<FusedLocationProviderClient> {
        LocationServices.getFusedLocationProviderClient(context)
    }
    /**
     * The builder takes the priority (100) and a desired interval of 1000 ms; with unlimited
     * duration and update count, the request runs until removeLocationUpdates is called.
     */
    private val locationRequest = LocationRequest.Builder(100, 1000)
        .setMinUpdateIntervalMillis(1000)
        .setDurationMillis(Long.MAX_VALUE)
        .setMaxUpdates(Int.MAX_VALUE)
        .build()
    /**
     * Staleness timer for the latest fix; it is cancelled and replaced on every fix.
     */
    private var locationJob: Job? = null
    /**
     * Restart job that the staleness timer launches; onStop cancels it.
     */
    private var staleLocationJob: Job? = null
    /**
     * Seconds; the timer and freshness check multiply by 1000 to get milliseconds.
     */
    private val freshnessWindowSeconds: Long = 20
    private val enabled: Boolean = true
    /**
     * Read in onStop to decide whether to unregister the callback.
     */
    private val removeOnStop: Boolean = true

    /**
     * Invoked on the main looper, because requestLocationUpdates passes Looper.getMainLooper().
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Any result marks location as available, even one with no locations in it.
            if (mutableLocationAvailable.value != true) {
                logger.d("onLocationResult | set location as available")
                mutableLocationAvailable.value = true
            }
            // A batch can hold several fixes; the last one is treated as the newest.
            val location = locationResult.locations.lastOrNull()
            if (location == null) {
                logger.d("onLocationResult | location is null")
                return
            }
            publishLocation(location, false)
            // A successful fix clears any earlier error.
            mutableLocationError.value = null
            if (!mutableFreshLocation.value) {
                // Converts the fix's nanosecond timestamp to milliseconds on the same clock as
                // SystemClock.elapsedRealtime. For example, a fix taken at 50,000 ms gives a limit
                // of 70,000; at 60,000 ms it counts as fresh, but if it is only delivered at
                // 75,000 ms, freshLocation stays false.
                val currentTime = location.elapsedRealtimeNanos / 1000000
                val limit = currentTime + 1000 * freshnessWindowSeconds
                if (limit > SystemClock.elapsedRealtime()) {
                    // We received a new update recently, so set isFreshLocation back to true immediately
                    logger.d("onLocationResult | isFreshLocation = true")
                    mutableFreshLocation.value = true
                }
            }
            // Cancelling both jobs makes only the newest fix's window count, so steady fixes keep
            // freshLocation true.
            locationJob?.cancel()
            staleLocationJob?.cancel()
            // The scope is built from coroutineContext rather than a lifecycle scope, so these
            // jobs stop only through the job references; launch(Dispatchers.IO) overrides the
            // dispatcher.
            locationJob =
                CoroutineScope(this@LocationObserverBase.coroutineContext).launch(Dispatchers.IO) {
                    // Start a timer of {freshnessWindowSec}s, after which we will consider location to not be fresh
                    delay(1000 * freshnessWindowSeconds)
                    logger.d("onLocationResult | isFreshLocation = false")
                    mutableFreshLocation.value = false
                    // After onStop, started is false, so an expiring timer clears freshness
                    // without restarting updates.
                    if (started) {
                        // Still started: ask for location updates again
                        staleLocationJob =
                            CoroutineScope(this@LocationObserverBase.coroutineContext).launch(Dispatchers.IO) {
                                // Passing the coroutine's own scope makes the hook's launches
                                // children of staleLocationJob, so cancelling that job also
                                // cancels them.
                                startLocationUpdates(
                                    null,
                                    this
                                )
                            }
                    }
                }
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    open fun publishLocation(location: Location, last: Boolean) {
        logger.d(
            (if (last) "Last location" else "onLocationResult") +
                    " | location = ${location.latitude}, ${location.longitude}; " +
                    "accuracy = ${location.accuracy}; " +
                    "timestamp = ${(location.time / 1000).toInt()}"
        )
        mutableLastLocation.value = location
        // Only turns true into false; a null state is left as it is.
        if (mutableWaitingForLocation.value == true) mutableWaitingForLocation.value = false
        mutableLocationEvents.tryEmit(location)
    }

    /**
     * Subclass hook, run in a coroutine by startLocationUpdates once the fine-location permission
     * is granted.
     */
    internal abstract fun startLocationUpdatesBlock(
        scope: CoroutineScope,
        callback: ((Any?) -> Unit)?
    )

    /**
     * Subclass hook, launched just before every fused location request.
     */
    internal abstract fun locationUpdatesBlock(scope: CoroutineScope)

    final override fun startLocationUpdates(callback: ((Any?) -> Unit)?, scope: CoroutineScope) {
        // 0 is PackageManager.PERMISSION_GRANTED; without fine-location permission the call
        // returns silently and the callback argument is never used.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            return
        }
        // The hook runs asynchronously; this class hands the callback on and does not invoke it
        // itself.
        scope.launch {
            startLocationUpdatesBlock(scope, callback)
        }
    }

    /**
     * A null or false availability takes the start path through the subclass hook; true
     * re-registers the fused callback.
     */
    fun refreshLocation(scope: CoroutineScope) {
        if (!enabled) {
            return
        }
        if (mutableLocationAvailable.value == true) {
            requestLocationUpdates(scope)
        } else {
            startLocationUpdates(null, scope)
        }
    }

    fun requestLocationUpdates(scope: CoroutineScope) {
        if (!enabled) {
            return
        }
        // Without permission nothing is requested and no toast is shown.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0
        ) {
            try {
                // The hook is launched and then the fused request is made straight away, without
                // waiting for the hook.
                scope.launch { locationUpdatesBlock(this) }
                fusedLocationClient.value.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            } catch (ex: ApiException) {
                // An ApiException from the request is logged, sent to Crashlytics and shown to the
                // user as a toast.
                Timber.e(ex)
                FirebaseCrashlytics.getInstance().recordException(ex)
                // Cancels the previous toast so that repeated failures don't stack.
                toast?.cancel()
                val toast = Toast.makeText(
                    context,
                    "Failed to connect to Google Play Services while resuming due to an unknown error.",
                    Toast.LENGTH_SHORT
                )
                // Places the toast 56 dp above the bottom edge, converted to pixels for
                // setGravity.
                val offsetY = DensityUtils.dpToPx(56f, context)
                toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, offsetY.toInt())
                toast.show()
                this.toast = toast
            }
        }
    }

    /**
     * Checks whether the device settings can satisfy locationRequest. On success it marks waiting
     * if no fix exists yet and starts updates; a resolvable failure passes its PendingIntent to
     * onResolution, and other failures are ignored.
     */
    final override fun resolveSettings(onResolution: (android.app.PendingIntent) -> Unit, scope: CoroutineScope) {
        val request = com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        LocationServices.getSettingsClient(context).checkLocationSettings(request)
            .addOnSuccessListener {
                // Settings are good: wait for the first fix.
                if (mutableLastLocation.value == null) mutableWaitingForLocation.value = true
                startLocationUpdates(null, scope)
            }
            .addOnFailureListener { error ->
                if (error is com.google.android.gms.common.api.ResolvableApiException) onResolution(error.resolution)
            }
    }

    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    final override fun onStart(owner: LifecycleOwner) {
        // Set before the request so that a timer expiring afterwards sees the owner as started.
        started = true
        requestLocationUpdates(owner.lifecycleScope)
        super.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        started = false
        if (removeOnStop) {
            // Unregistering stops new fixes. Only staleLocationJob is cancelled here, so a pending
            // locationJob still clears freshLocation but, because started is false, does not
            // restart updates.
            fusedLocationClient.value.removeLocationUpdates(locationCallback)
        }
        staleLocationJob?.cancel()
        super.onStop(owner)
    }

    final override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    final override fun onResume(owner: LifecycleOwner) {
        // onResume follows onStart, so once location is available the callback is registered again
        // straight after onStart's request.
        refreshLocation(owner.lifecycleScope)
        super.onResume(owner)
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    private companion object {
        /**
         * Timber.tag applies only to the next log call, so the getter sets the tag on every
         * access.
         */
        val logger: Timber.Forest
            get() {
                Timber.tag("LocationObserver")
                return Timber
            }
    }
}
