package finance.connections;

import dr.a_2;

public final class SessionEventFlowProvider implements a_2 {

    @Override
    public final Object get() {
        // Each call returns a new SessionEventFlow; nothing is shared between calls.
        return new SessionEventFlow();
    }

    public static final class InstanceHolder {
        public static final SessionEventFlowProvider INSTANCE = new SessionEventFlowProvider();

    }
}
