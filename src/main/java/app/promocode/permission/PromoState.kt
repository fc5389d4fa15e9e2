package app.promocode.permission

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.extensions.findActivity

/**
 * The state of one runtime permission on a screen (the app's fork of a permission-state holder,
 * written from its users: [PromoPermissionResultHandler], [PromoStateUpdater],
 * [PromoPermissionUtils.PromoLifecycleEffect], the home, sharing and taxi screens and
 * RefreshOnFocusAction). [granted], [showRationale] and [requested] follow the system's answers;
 * [onSelect] is the launcher that asks for the permission while the screen shows.
 */
class PromoState(
    val permission: String,
    val context: Context,
    val activity: Activity,
) {
    val granted: MutableState<Boolean> = mutableStateOf(checkGranted())
    val showRationale: MutableState<Boolean> = mutableStateOf(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
    val requested: MutableState<Boolean> = mutableStateOf(false)
    var onSelect: ManagedActivityResultLauncher<String, Boolean>? = null

    /** Whether the permission is granted (the screens read it as a property). */
    val isGranted: Boolean
        @JvmName("grantedValue") get() = granted.value

    fun isGranted(): Boolean = granted.value

    fun shouldShowRationale(): Boolean = showRationale.value

    /** Asks the system for the permission; does nothing while no launcher is attached. */
    fun launchPermissionRequest() {
        onSelect?.launch(permission)
    }

    fun launchRequest() = launchPermissionRequest()

    /** Reads the permission again from the system (after a return from the settings, say). */
    fun refresh() {
        granted.value = checkGranted()
        showRationale.value = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    private fun checkGranted() = ContextCompat.checkSelfPermission(context, permission) == 0
}

/**
 * On [event] (ON_RESUME by default) re-reads a permission that was not granted; when it has been
 * granted meanwhile (in the settings), calls [onGranted].
 */
class PromoLifecycleObserver(
    private val event: Lifecycle.Event?,
    private val state: PromoState,
    private val onGranted: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == this.event && !state.isGranted()) {
            state.refresh()
            if (state.isGranted()) onGranted()
        }
    }
}

/** Detaches the launcher from the state when the screen leaves. */
class PromoStateDisposable(private val state: PromoState) : DisposableEffectResult {
    override fun dispose() {
        state.onSelect = null
    }
}

/** Removes the lifecycle observer when the effect leaves. */
class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: androidx.lifecycle.LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}

/**
 * Remembers the state of [permission]: re-read on resume ([onGranted] when it was granted in the
 * meantime), asked through an activity-result launcher whose answer goes to
 * [PromoPermissionResultHandler] (granted: [onGranted]; a grant turned into a denial:
 * [onDenied]; always [onResult]).
 */
@Composable
fun rememberPromoState(
    permission: String,
    onDenied: () -> Unit,
    onGranted: () -> Unit,
    onResult: (Boolean) -> Unit,
): PromoState {
    val context = LocalContext.current
    val state = remember(permission) { PromoState(permission, context, context.findActivity()) }
    PromoPermissionUtils.PromoLifecycleEffect(state, onGranted, null, currentComposer, 0, 4)
    val handler = remember(state, onGranted, onDenied, onResult) { PromoPermissionResultHandler(state, onGranted, onDenied, onResult) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), handler)
    DisposableEffect(state, launcher) { PromoStateUpdater(state, launcher).invoke(this) as DisposableEffectResult }
    return state
}
