/*
 * Suspendable contract for sending one FinancialConnectionsEvent, completing with a Result that
 * carries either Unit or the failure.
 */
package dordevik.analytics;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.stripe.android.financialconnections.analytics.FinancialConnectionsEvent;

public interface EventSender {
    Object sendEvent(FinancialConnectionsEvent dordeVikSessionEvent, Continuation<? super Result<Unit>> continuation);
}
