/*
 * Sets up process-wide services when the app starts: after the base class's onCreate, it registers
 * an app-open observer on the process lifecycle, starts the Intercom and Zendesk actions, creates
 * the Branch instance and configures OneSignal. The process lifecycle scope is shared by the
 * Intercom action and the notification-opened handler, which writes the opened notification's
 * screen through the injected preferences repository. The injected lateinit fields are read only
 * after super.onCreate returns, and reading one that was never set throws
 * UninitializedPropertyAccessException. CameraX gets its configuration from this class as well.
 */
package tormevan.app

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.RiderApplicationBase
import com.onesignal.OneSignal
import app.extensions.DensityUtils
import io.branch.referral.Branch
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.rider.LocalizationLoader
import app.preferences2.RiderAppPreferencesRepository
import tormevan.core.OpenAppObserver
import core.app.LocalStore as FallbackHandler
import app.support.AnalyticsLogger
import app.support.IntercomInitAction
import app.support.ZendeskChatSetup
import app.support.ZendeskInitAction
import unnamed.NotificationEventHandler

/**
 * This is the entry class of the application. All the
 * essential configurations and setups will be done here.
 */
class RiderApplication : RiderApplicationBase(), CameraXConfig.Provider {

    @Inject
    lateinit var openAppObserver: OpenAppObserver

    @Inject
    lateinit var fallback: FallbackHandler

    @Inject
    lateinit var moduleConfig: LocalizationLoader

    @Inject
    lateinit var branchListener: RiderAppPreferencesRepository

    override fun onCreate() {
        super.onCreate()

        // The observer receives whole-app lifecycle events rather than per-activity ones, for as
        // long as the process lives.
        ProcessLifecycleOwner.get().lifecycle.addObserver(openAppObserver)
        val scope = ProcessLifecycleOwner.get().lifecycleScope

        // IntercomInitAction gets the same scope and repository that the notification handler
        // below uses, and AnalyticsLogger.runIfEnabled decides whether it runs.
        AnalyticsLogger.runIfEnabled(
            IntercomInitAction(
                this,
                scope,
                branchListener
            )
        )
        with(ZendeskChatSetup()) {
            ZendeskInitAction(this@RiderApplication, moduleConfig).run {
                // Inside run, this is the ZendeskInitAction, so this() invokes it only when
                // ZendeskChatSetup.ENABLED is true; the action object is built either way.
                if (ZendeskChatSetup.ENABLED) this()
            }
        }

        Branch.getAutoInstance(this)

        // OneSignal is initialized with the context before the app id, the device tag and the
        // handlers are set on it.
        OneSignal.initWithContext(this)
        OneSignal.setAppId("ONESIGNAL_APP_ID")
        OneSignal.sendTag("device_id", DensityUtils.getDeviceId(this))
        OneSignal.setNotificationWillShowInForegroundHandler(NotificationEventHandler())

        // Stores the screen named in an opened notification.
        OneSignal.setNotificationOpenedHandler { result ->
            val data = result.notification.additionalData
            // Notifications without extra data or a screen key store nothing.
            if (data != null && data.has("screen")) {
                // The write runs in a coroutine on the process lifecycle scope rather than inside
                // the OneSignal callback itself.
                scope.launch {
                    branchListener.setDeepLinkScreen(data.getString("screen"))
                }
            }
        }

        // Only checks that the field was injected.
        fallback
    }

    /**
     * CameraX reads this provider when it initializes and gets the default Camera2-based
     * configuration.
     */
    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

}
