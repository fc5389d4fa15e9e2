/*
 * Owns one shared stream for session events and defines the event types carried on it: Complete,
 * with an optional cause, and the singleton Idle. Complete compares and hashes by its cause alone.
 */
package finance.connections;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class SessionEventFlow {
    public final MutableSharedFlow events;

    public SessionEventFlow() {
        // No replay and no extra buffer: an emit suspends until every current subscriber takes the
        // event, a later subscriber sees none of the earlier events, and with no subscribers an
        // emitted event is lost.
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public interface SessionEvent {
        public final class Complete implements SessionEvent {
            public final SessionEvent.Complete.CompleteCause cause;

            public Complete() {
                // The no-argument form leaves cause null.
                this((SessionEvent.Complete.CompleteCause)null);
            }

            public Complete(CompleteCause cause) {
                this.cause = cause;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SessionEvent.Complete)) {
                    return false;
                }
                SessionEvent.Complete complete = (SessionEvent.Complete) other;
                // Reference comparison suffices because enum constants are singletons; two
                // Complete events with null causes are equal.
                return cause == complete.cause;
            }

            @Override
            public final int hashCode() {
                SessionEvent.Complete.CompleteCause completeCause = cause;
                // A null cause hashes to 0, matching equals for two cause-less events.
                return completeCause == null ? 0 : completeCause.hashCode();
            }

            @Override
            public final String toString() {
                return "Complete(cause=" + cause + ")";
            }

            public enum CompleteCause {
                USER_INITIATED_WITH_CUSTOM_MANUAL_ENTRY;

                public final String value;

                CompleteCause() {
                    // The value is fixed in the no-argument constructor rather than passed per
                    // constant.
                    this.value = "user_initiated_with_custom_manual_entry";
                }
            }
        }

        public final class Idle implements SessionEvent {
            public static final SessionEvent.Idle INSTANCE = new SessionEvent.Idle();
        }
    }
}
