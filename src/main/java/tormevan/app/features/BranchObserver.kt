package tormevan.app.features

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

import app.preferences2.RiderAppPreferencesRepository


class BranchObserver(
    val activity: SecondActivity,
    val branchSession: RiderAppPreferencesRepository
) : DefaultLifecycleObserver {

    /**
     * Set in onCreate; onStart relies on onCreate having run first.
     */
    lateinit var lifecycleScope: LifecycleCoroutineScope

    override fun onCreate(owner: LifecycleOwner) {
        lifecycleScope = owner.lifecycleScope

    }

    /**
     * Starts the session on every start, passing the current intent's data URI, which may be null.
     */
    override fun onStart(owner: LifecycleOwner) {
        // build the Branch session for the current intent
        val currentActivity = activity
        val branch: Branch.InitSessionBuilder = Branch.sessionBuilder(currentActivity)
        branch.withCallback(branchCallback)
        branch.withData(currentActivity.intent?.data)
        branch.init()
    }

    override fun onResume(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Shared with SecondActivity.onNewIntent so both start paths report to the same callback.
     */
    val branchCallback = BranchInitCallback(this)
}

/**
 * Callback of the Branch session that BranchObserver starts (and SecondActivity re-initialises on a
 * new intent): logs the referring parameters, or the error when the session could not start. A link
 * made for a vehicle carries its number (`vehicle_nr`): it is stored, and the sharing map selects
 * that vehicle once it has it.
 */
class BranchInitCallback(private val observer: BranchObserver) : Branch.BranchReferralInitListener {
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error != null) {
            Timber.tag("Branch").e("init failed for %s: %s", observer.activity, error.message)
        } else {
            Timber.tag("Branch").d("session started: %s", referringParams)
            val vehicleNr = referringParams?.optString("vehicle_nr").orEmpty()
            if (vehicleNr.isNotEmpty()) {
                observer.lifecycleScope.launch { observer.branchSession.setVehicleIdFromDeepLink(vehicleNr) }
            }
        }
    }
}
