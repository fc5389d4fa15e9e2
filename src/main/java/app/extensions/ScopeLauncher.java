package app.extensions;

import androidx.lifecycle.t0_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import app.ui.navigation2.g_2;

public final class ScopeLauncher {
    public static final void launchIn(final t0_2 stateHandle, final g_2 resultKey, final CoroutineScope coroutineScope, final Function2 block) {
        // Launches the observer in the given scope; the observer gets the state handle, key and
        // block.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveNavigationResultItemInner(resultKey, stateHandle, block, null));
    }
}
