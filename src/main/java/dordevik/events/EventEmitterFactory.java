/*
 * Provider returning a new SharedEventEmitter on each get, each with its own flow; SingletonHolder
 * keeps a single factory instance.
 */
package dordevik.events;

import javax.inject.Provider;

public final class EventEmitterFactory implements Provider {
    @Override
    public final Object get() {
        return new SharedEventEmitter();
    }

    public static final class SingletonHolder {
        public static final EventEmitterFactory instance = new EventEmitterFactory();
    }
}
