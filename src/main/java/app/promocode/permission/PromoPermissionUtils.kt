/*
 * Runs a Compose restart group that registers a remembered PromoLifecycleObserver on the current
 * LocalLifecycleOwner's lifecycle, and also checks single permissions. PromoLifecycleEffect folds
 * changed and defaultsMask into one bitmask with a slot for each parameter. It skips its body when
 * nothing differs; otherwise it reuses or rebuilds the observer and adds it in a DisposableEffect.
 * Its restart scope calls it again with the same arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.promocode.permission

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.invokeComposable
import androidx.core.content.ContextCompat

object PromoPermissionUtils {

    fun PromoLifecycleEffect(state: PromoState, onEvent: () -> Unit, lifecycleEvent: Lifecycle.Event?, composer: Composer, changed: Int, defaultsMask: Int,) {
        val composerStart = composer.startRestartGroup(1891103548)
        // Change-tracking bits for state, onEvent and lifecycleEvent
        var index: Int
        // Each parameter has a three-bit slot: state 0xe, onEvent 0x70, lifecycleEvent 0x380. A
        // defaulted slot gets 6. An empty slot gets 4 if the composer saw a new value and 2 if
        // not, each shifted into its slot.
        if ((defaultsMask and 1) != 0) {
            index = changed or 6
        } else if ((changed and 0xe) == 0) {
            index = (if (composerStart.changed(state)) 4 else 2) or changed
        } else {
            index = changed
        }

        if ((defaultsMask and 2) != 0) {
            index = index or 0x30
        } else if ((changed and 0x70) == 0) {
            index = index or if (composerStart.changedInstance(onEvent)) 32 else 16
        }

        val lifecycleEventDefault = defaultsMask and 4
        if (lifecycleEventDefault != 0) {
            index = index or 0x180
        } else if ((changed and 0x380) == 0) {
            index = index or if (composerStart.changed(lifecycleEvent)) 256 else 128
        }

        var lifecycleEventActual = lifecycleEvent
        // 146 is 2+16+128, meaning every slot is unchanged, and the mask also keeps bit 0, so any
        // call with bit 0 set in changed runs the body. Example: changed=0, defaultsMask=0 and
        // nothing new gives 146, so a skipping composer jumps to the group end.
        if ((index and 0x2db) == 146 && composerStart.skipping) {
            composerStart.skipToGroupEnd()
        } else {
            if (lifecycleEventDefault != 0) {
                // A defaulted lifecycleEvent becomes ON_RESUME, and the restart lambda then
                // captures that value.
                lifecycleEventActual = Lifecycle.Event.ON_RESUME
            }

            composerStart.startReplaceableGroup(393402920)
            // The observer is rebuilt only when state differs (slot value 4) or nothing is
            // remembered yet. A new onEvent or lifecycleEvent alone keeps the old observer.
            val stateChanged = (index and 0xe) == 4
            var observer = composerStart.rememberedValue()
            if (stateChanged || observer === Composer.Empty) {
                observer = PromoLifecycleObserver(lifecycleEventActual, state, onEvent)
                composerStart.updateRememberedValue(observer)
            }

            val lifecycleObserver = observer as LifecycleObserver
            composerStart.endReplaceableGroup()
            val lifecycle = (composerStart.consume(LocalLifecycleOwner) as LifecycleOwner).lifecycle
            // The effect is keyed on lifecycle and observer, so a change in either disposes the
            // old effect and adds the observer again. LifecycleObserverDisposable, built from the
            // same pair, is the dispose result.
            invokeComposable(composerStart) { DisposableEffect(lifecycle, lifecycleObserver, {
                lifecycle.addObserver(lifecycleObserver)
                LifecycleObserverDisposable(lifecycle, lifecycleObserver)
            }) }
        }

        val finalLifecycleEvent = lifecycleEventActual
        val scope = composerStart.endRestartGroup()
        if (scope != null) {
            scope.updateScope { composer1: Composer, _: Int ->
                PromoLifecycleEffect(state, onEvent, finalLifecycleEvent, composer1, updateChangedFlags(changed or 1), defaultsMask)
            }
        }
    }

    /**
     * Checks if a specific permission has been granted.
     * @param context The context to check the permission against.
     * @param permission The permission string to check.
     * @return True if the permission is granted, false otherwise.
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == 0
    }
}
