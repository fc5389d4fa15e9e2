package dordevik.analytics;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventSender {
    /**
     * Suspending call whose outcome comes back wrapped in a Result.
     */
    Object sendEvent(SessionEvent dordeVikSessionEvent, Continuation<? super Result<Unit>> continuation);
}
