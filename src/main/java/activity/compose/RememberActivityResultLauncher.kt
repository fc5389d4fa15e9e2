/*
 * Creates a launcher that registers an activity result contract with the current registry under a
 * key kept across saved state, and hands results to the latest onResult lambda. The returned
 * wrapper is remembered once and reads the launcher from a holder, which the disposable effect
 * fills in and later unregisters. The suppression lets this file use internal classes of the
 * activity compose library.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package activity.compose

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import java.util.UUID

object RememberActivityResultLauncher {
    @Composable
    fun <I, O> rememberLauncher(
        contract: ActivityResultContract<I, O>,
        onResult: (O) -> Unit
    ): ManagedActivityResultLauncher<I, O> {
        val currentContract = rememberUpdatedState(contract)
        val currentOnResult = rememberUpdatedState(onResult)
        // rememberSaveable keeps the same random key after recreation, so the registry can match a
        // pending result to this launcher.
        val key = rememberSaveable { UUID.randomUUID().toString() }
        val activityResultRegistry = checkNotNull(ActivityResultRegistryOwners.currentActivityResultRegistryOwner()) { "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner" }.activityResultRegistry
        val launcherHolder = remember { ActivityResultLauncherHolder<I>() }
        val wrapper = remember { ManagedActivityResultLauncher(launcherHolder, currentContract) }
        // A change of registry, key or contract disposes the old registration and registers again,
        // so the holder then points at the new launcher.
        DisposableEffect(activityResultRegistry, key, contract) {
            launcherHolder.launcher = activityResultRegistry.register(key, contract) {
                currentOnResult.value.invoke(it)
            }
            onDispose { launcherHolder.launcher!!.unregister() }
        }
        return wrapper
    }
}
