/*
 * Ties a CountDownTimer to a Compose disposable effect. When the effect is disposed, the timer is
 * cancelled and stops ticking.
 */
package app.sharing.coroutines;

import android.os.CountDownTimer;

import androidx.compose.runtime.DisposableEffectResult;

public final class CountdownTimerHandle implements DisposableEffectResult {
    public final CountDownTimer timer;

    public CountdownTimerHandle(CountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void dispose() {
        this.timer.cancel();
    }
}
