package tormevan.app.location

import android.location.Location
import ds.x0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.rider.RiderDataSource
import tormevan.core.location.LocationObserverBase

class RiderLocationObserver(
    private val locationSource: RiderDataSource,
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
            fetchJob = CoroutineScope(coroutineContext).launch(x0_2.b) {
                locationSource.loadAppIfNecessary(location)
            }
        }
    }
}
