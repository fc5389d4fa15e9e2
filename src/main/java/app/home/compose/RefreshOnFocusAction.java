/*
 * Coroutine body that either asks for a permission or runs onGranted, depending on the
 * permission's state and a stored preference. invoke creates a fresh instance with the same
 * permission, callback and preferences state and runs it once.
 */
package app.home.compose;

import kotlinx.coroutines.Job;

import androidx.compose.runtime.State;

import app.promocode.permission.PromoState;
import app.preferences2.AppPreferencesImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "tormevan.app.ui.screens.home.HomeScreenKt$HomeRoute$3$1$2$1",
        f = "HomeScreen.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RefreshOnFocusAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PromoState permission;
    // The callback returns a Job, which this body ignores.
    public final Function0<Job> onGranted;
    public final State<AppPreferencesImpl> prefs;

    public RefreshOnFocusAction(PromoState permission, Function0<? extends Job> onGranted, State<AppPreferencesImpl> prefs, Continuation completion) {
        super(2, completion);
        this.permission = permission;
        this.onGranted = (Function0<Job>) onGranted;
        this.prefs = prefs;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshOnFocusAction(this.permission, this.onGranted, this.prefs, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshOnFocusAction) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PromoState permission = this.permission;
        // A request is launched only when all three checks fail: not granted, no rationale to
        // show, and getNeverAskAgainLocationPermission false. Every other case runs onGranted. For
        // example, a denied permission with a rationale pending, or with the never-ask flag set,
        // still takes the onGranted branch.
        if (!permission.isGranted() && !permission.shouldShowRationale() && !prefs.getValue().getNeverAskAgainLocationPermission()) {
            permission.launchRequest();
        } else {
            onGranted.invoke();
        }

        return Unit.INSTANCE;
    }
}
