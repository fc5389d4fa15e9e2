/*
 * Coroutine body that takes a Sumsub value and, if its token is non-blank, configures and launches
 * the verification SDK on the held activity with a single face module, then calls onComplete.
 * create copies activity and callback into a new instance and stores its argument in sumsub.
 * invoke runs that new instance, so the argument must be a Sumsub or the cast in invokeSuspend
 * throws.
 */
package app.usecases;

import android.app.Activity;

import com.ixrevan.sns.core.SNSMobileSDK;
import com.ixrevan.sns.prooface.SNSProoface;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.sumsub.Sumsub;

@DebugMetadata(c = "tormevan.app.usecases.LaunchSumSubUseCase$invoke$5", f = "LaunchSumSubUseCase.kt", l = {}, m = "invokeSuspend")
public final class LaunchSumSubSdkContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create, before invokeSuspend runs; it is typed Object and cast to Sumsub where
    // it is used.
    public Object sumsub;
    public final Activity activity;
    public final Function0<Unit> onComplete;

    public LaunchSumSubSdkContinuation(Activity activity, Function0<Unit> onComplete, Continuation $completion) {
        super(2, $completion);
        this.activity = activity;
        this.onComplete = onComplete;
    }

    public final Continuation create(Object sumsub, Continuation $completion) {
        LaunchSumSubSdkContinuation continuation = new LaunchSumSubSdkContinuation(this.activity, this.onComplete, $completion);
        continuation.sumsub = sumsub;
        return (Continuation) continuation;
    }


    public final Object invoke(Object sumsub, Object $completion) {
        return ((LaunchSumSubSdkContinuation) this.create(sumsub, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        try {
            ResultKt.throwOnFailure($result);
            Sumsub sumsub = (Sumsub) this.sumsub;
            String token = sumsub.getToken();
            // A null, empty or whitespace-only token skips both the SDK launch and onComplete, and
            // the body still returns Unit.
            if (token != null && !kotlin.text.StringsKt.isBlank(token)) {
                List modules = Collections.singletonList(new SNSProoface(0, 1, null));
                EmptyTokenExpirationHandler tokenExpirationHandler = new EmptyTokenExpirationHandler();
                String locale;
                // The token is read from sumsub a second time for the builder. A null locale is
                // replaced with an empty string before the Locale is built, debug stays off, and
                // the SDK launches as soon as it is built.
                new SNSMobileSDK.Builder(this.activity).withAccessToken(sumsub.getToken(), tokenExpirationHandler).withModules(modules)
                        .withLocale(new Locale((locale = sumsub.getLocale()) == null ? "" : locale)).withDebug(false).build().launch();
                // Called only after launch() has returned without throwing.
                this.onComplete.invoke();
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
