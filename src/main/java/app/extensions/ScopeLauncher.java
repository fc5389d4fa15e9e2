/*
 * Launches a coroutine in the caller's scope that runs ObserveNavigationResultItemInner with the
 * key, state handle and block. Default start schedules it at once, and the returned job is
 * dropped.
 */
package app.extensions;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import app.ui.navigation2.NavigationResultKey;

public final class ScopeLauncher {
    public static final void launchIn(final SavedStateHandle stateHandle, final NavigationResultKey resultKey, final CoroutineScope coroutineScope, final Function2 block) {
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveNavigationResultItemInner(resultKey, stateHandle, block));
    }
}
