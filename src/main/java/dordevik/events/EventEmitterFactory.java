package dordevik.events;

import dr.a_2;

public final class EventEmitterFactory implements a_2 {
    @Override
    public final Object get() {
        return new SharedEventEmitter();
    }

    public static final class SingletonHolder {
        public static final EventEmitterFactory instance = new EventEmitterFactory();
    }
}
