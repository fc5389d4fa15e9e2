/*
 * Sets up the rider app's main screen: onCreate styles the system bars, checks Google Play
 * services and stops early if they are unusable, clears notifications, builds the layout by hand
 * and puts the compose UI in it. The BranchObserver is attached to the lifecycle so a Branch
 * session starts with each onStart, and onNewIntent reinitialises the session with the same
 * callback. Each resume may reconnect Zendesk chat and passes IntercomPushHandler to
 * AnalyticsLogger.
 */
package tormevan.app.features

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.Toast

import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.viewbinding.ViewBindings
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.branch.referral.Branch
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope

import timber.log.Timber

import app.inject.HiltSecondActivity as BaseActivity

import com.onesignal.OneSignal

import databinding.MainActivityBinding

import app.extensions.DensityUtils


import moin.app.R


import app.support.AnalyticsLogger
import app.support.IntercomPushHandler
import app.support.ZendeskChatSetup
import app.support.ZendeskReconnectAction
import app.welviria.RiderApp

class SecondActivity : BaseActivity() {
    /**
     * Must be assigned before onCreate reaches the layout setup, where it is registered as an
     * observer, and before onNewIntent reads it; otherwise the lateinit access throws.
     */
    lateinit var branchObserver: BranchObserver

    private lateinit var binding: MainActivityBinding

    companion object {
        const val FLAG_NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // edge-to-edge: both system bars follow the dark-mode detector
        val statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        val navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        // Applied before super.onCreate so the window styling is in place before any content
        // attaches. (R8 had inlined enableEdgeToEdge here: the dark-mode detector, the per-SDK
        // EdgeToEdgeImpl cached in a private field, and its setUp; those are private to
        // androidx.activity.)
        enableEdgeToEdge(statusBarStyle, navigationBarStyle)


        super.onCreate(savedInstanceState)
        val availability = GoogleApiAvailability.getInstance()
        val checkResult = availability.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // Any non-zero result ends onCreate at the return below: codes 1, 2, 3 and 9 show the
        // library's error dialog with request code 10 and leave the activity open without content,
        // while any other code is logged, reported to Crashlytics and shown as a toast before the
        // activity finishes.
        if (checkResult != 0) {
            when (checkResult) {
                1, 2, 3, 9 -> {
                    val dialog = availability.getErrorDialog(this@SecondActivity, checkResult, 10, null)
                    dialog?.show()
                }
                else -> {
                    // This is a non-recoverable state
                    val message = "Google Play services not available."
                    val exception = Exception(message)
                    Timber.e(exception)
                    FirebaseCrashlytics.getInstance().recordException(exception)

                    Toast.makeText(
                        this,
                        message,
                        Toast.LENGTH_SHORT
                    ).run {
                        // The y offset lifts the toast 56 dp above the bottom edge, converted to
                        // pixels for this screen's density.
                        setGravity(
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0,
                            DensityUtils.dpToPx(56f, this@SecondActivity).toInt()
                        )
                        show()
                    }
                    finish()
                }
            }
            return
        }

        // Clears OneSignal notifications and then every notification this app still shows, on each
        // creation that passes the services check.
        OneSignal.clearOneSignalNotifications()

        // cancel all notifications
        val manager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()

        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, null)
        val view = layoutInflater.inflate(R.layout.main_activity, null, false)

        // missingId names the view that failed: it starts at the compose view and moves to the nav
        // host once the compose view is found, so a layout lacking only the nav host reports
        // navHostFragmentContainerView.
        var missingId: Int = R.id.composeView
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.composeView) as ComposeView?
        if (composeView != null) {
            missingId = R.id.navHostFragmentContainerView
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.navHostFragmentContainerView) as FragmentContainerView? != null) {
                // The cast assumes the inflated root is a RelativeLayout.
                val rootLayout = view as RelativeLayout
                binding = MainActivityBinding(rootLayout, composeView)

                setContentView(rootLayout)
                // Added after the content is set; BranchObserver's onCreate stores this
                // lifecycle's scope, which its callback later uses to save a deep-linked vehicle
                // number.
                lifecycle.addObserver(branchObserver)
                binding.composeView.setContent {
                    MainScreen()
                }
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent keeps later intent reads, such as BranchObserver's onStart, on the
        // new data.
        setIntent(intent)

        val currentActivity = branchObserver.activity

        // make sure branch reinitialization
        val branch: Branch.InitSessionBuilder = Branch.sessionBuilder(currentActivity)
        branch.withCallback(branchObserver.branchCallback)
        branch.reInit()
    }

    override fun onResume() {
        super.onResume()
        if (ZendeskChatSetup.ENABLED) {
            // Launched in lifecycleScope, which is cancelled when the activity is destroyed.
            ZendeskReconnectAction(lifecycleScope).invoke()
        }
        AnalyticsLogger.runIfEnabled(IntercomPushHandler)
    }
}

/**
 * Root content of SecondActivity's compose view.
 */
@Composable
fun MainScreen() {
    RiderApp()
}
