package tormevan.app.location

import android.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.rider.RiderDataSource
import tormevan.core.location.LocationObserverBase
import app.location.loadAppIfNecessary

class RiderLocationObserver(
    val locationSource: RiderDataSource,
) : LocationObserverBase() {
    var paused = false

    private var fetchJob: Job? = null

    override fun publishLocation(location: Location, isFresh: Boolean) {
        super.publishLocation(location, isFresh)
        // At most one fetch runs at a time; locations arriving while one is active are ignored, as
        // are all locations while paused.
        if (!paused && (fetchJob == null || fetchJob?.isActive == false)) {
            // The job runs in the observer's own coroutine context, so cancelling that context
            // also cancels the fetch.
            fetchJob = CoroutineScope(coroutineContext).launch(Dispatchers.IO) {
                loadAppIfNecessary(location)
            }
        }
    }

    /** First start: requests the updates, then tells [callback] (with no value) that they run. */
    override fun startLocationUpdatesBlock(scope: CoroutineScope, callback: ((Any?) -> Unit)?) {
        requestLocationUpdates(scope)
        callback?.invoke(null)
    }

    /** Publishes the last known fix at once, so observers need not wait for the first update. */
    @android.annotation.SuppressLint("MissingPermission")
    override fun locationUpdatesBlock(scope: CoroutineScope) {
        com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener { last -> if (last != null) publishLocation(last, true) }
    }
}
