package tormevan.app.features

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.c0_2
import androidx.lifecycle.k_2
import androidx.lifecycle.lifecycleScope

import mq.c_2

import app.preferences2.RiderAppPreferencesRepository

import u.x3_2

class BranchObserver(
    val activity: SecondActivity,
    val branchSession: RiderAppPreferencesRepository
) : k_2 {

    /**
     * Set in onCreate; onStart relies on onCreate having run first.
     */
    lateinit var lifecycleScope: LifecycleCoroutineScope

    override fun onCreate(owner: c0_2) {
        lifecycleScope = owner.lifecycleScope

    }

    /**
     * Starts the session on every start, passing the current intent's data URI, which may be null.
     */
    override fun onStart(owner: c0_2) {
        // build the Branch session for the current intent
        val currentActivity = activity
        val branch: c_2.c_3 = c_2.k(currentActivity)
        branch.a_6 = branchCallback
        branch.c = currentActivity.intent?.data
        branch.a()
    }

    override fun onResume(owner: c0_2) {}
    override fun onStop(owner: c0_2) {}
    override fun onPause(owner: c0_2) {}
    override fun onDestroy(owner: c0_2) {}

    /**
     * Shared with SecondActivity.onNewIntent so both start paths report to the same callback.
     */
    val branchCallback = x3_2(this)
}
