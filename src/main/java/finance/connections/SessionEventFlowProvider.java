/*
 * Supplies a new SessionEventFlow on every get call; InstanceHolder keeps one shared provider,
 * created when that holder class is first initialized.
 */
package finance.connections;

import javax.inject.Provider;

public final class SessionEventFlowProvider implements Provider {

    @Override
    public final Object get() {
        return new SessionEventFlow();
    }

    public static final class InstanceHolder {
        public static final SessionEventFlowProvider INSTANCE = new SessionEventFlowProvider();

    }
}
