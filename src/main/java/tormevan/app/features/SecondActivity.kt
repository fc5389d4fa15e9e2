package tormevan.app.features

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.h0_2
import androidx.activity.i0_2
import androidx.activity.o_2
import androidx.activity.p_2
import androidx.activity.q_2
import androidx.activity.r_2
import androidx.activity.s_2
import androidx.activity.t_2
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope

import b2.b7_2

import base.BaseActivity

import com.onesignal.m4_2

import databinding.MainActivityBinding

import app.extensions.DensityUtils

import j9.m_2

import moin.app.R

import mq.c_2

import app.support.AnalyticsLogger
import app.support.IntercomPushHandler
import app.support.ZendeskChatSetup
import app.support.ZendeskReconnectAction

class SecondActivity : BaseActivity() {
    lateinit var branchObserver: BranchObserver

    private lateinit var binding: MainActivityBinding

    companion object {
        const val FLAG_NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // edge-to-edge: both system bars follow the dark-mode detector
        val detectDarkMode = h0_2.l
        val statusBarStyle = i0_2(detectDarkMode)
        val navigationBarStyle = i0_2(detectDarkMode)
        val decorView = window.decorView
        val statusBarDark = detectDarkMode.invoke(decorView.resources) as Boolean
        val navigationBarDark = detectDarkMode.invoke(decorView.resources) as Boolean
        // A cached implementation is reused; only the oldest-SDK branch stores its result in the
        // cache.
        val impl: t_2 = o_2.a ?: run {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 29) {
                s_2()
            } else if (sdkInt >= 26) {
                r_2()
            } else if (sdkInt >= 23) {
                q_2()
            } else {
                p_2().also { o_2.a = it }
            }
        }
        // Applied before super.onCreate so the window styling is in place before any content
        // attaches.
        impl.a(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark)


        super.onCreate(savedInstanceState)
        val availability = rb.d_2.d
        // Zero means available; any other result stops setup below.
        val checkResult = availability.d(rb.e_2.a, this)
        if (checkResult != 0) {
            when (checkResult) {
                // These codes get a resolution dialog; the activity stays open but skips the rest
                // of setup.
                1, 2, 3, 9 -> {
                    val dialog = availability.e(this@SecondActivity, checkResult, 10, null)
                    dialog?.show()
                }
                else -> {
                    // This is a non-recoverable state
                    val message = "Google Play services not available."
                    val exception = Exception(message)
                    // The failure is logged to two reporters before the user is told and the
                    // activity closes.
                    dz.a_2.a.c(exception)
                    mf.f_2.a().c(exception)

                    Toast.makeText(
                        this,
                        message,
                        Toast.LENGTH_SHORT
                    ).run {
                        setGravity(
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0,
                            DensityUtils.dipToPx(56f, this@SecondActivity).toInt()
                        )
                        show()
                    }
                    finish()
                }
            }
            return
        }

        m4_2.h()

        // cancel all notifications
        val manager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Every notification posted by the app is cleared on each launch.
        manager.cancelAll()

        xc.d_2.a(applicationContext, 2, m_2(5))
        val view = layoutInflater.inflate(R.layout.main_activity, null, false)

        // Tracks which required view to name in the error if a lookup fails.
        var missingId: Int = R.id.composeView
        val composeView = b7_2.c(R.id.composeView, view) as ComposeView?
        if (composeView != null) {
            missingId = R.id.navHostFragmentContainerView
            if (b7_2.c(R.id.navHostFragmentContainerView, view) as FragmentContainerView? != null) {
                val rootLayout = view as RelativeLayout
                binding = MainActivityBinding(rootLayout, composeView)

                setContentView(rootLayout)
                // Registered only after the layout is set, so on any early return the observer is
                // never attached.
                lifecycle.a(branchObserver)
                binding.composeView.setContent {
                    MainScreen()
                }
                return
            }
        }
        // Reached only when one of the two required views is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so code reading intent sees the new data.
        setIntent(intent)

        val currentActivity = branchObserver.activity

        // make sure branch reinitialization
        val branch: c_2.c_3 = c_2.k(currentActivity)
        branch.a_6 = branchObserver.branchCallback
        // Flags this as a reinitialization of an already running session.
        branch.d = true
        branch.a()
    }

    override fun onResume() {
        super.onResume()
        // Reconnects chat on each resume, but only when chat support is enabled.
        if (ZendeskChatSetup.ENABLED) {
            ZendeskReconnectAction(lifecycleScope).invoke()
        }
        AnalyticsLogger.runIfEnabled(IntercomPushHandler)
    }
}
