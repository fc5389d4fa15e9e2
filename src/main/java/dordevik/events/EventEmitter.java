/*
 * Contract for emitting named navigation events and exposing them as a SharedFlow; EmitDefaults
 * fills in omitted arguments from a bitmask.
 */
package dordevik.events;

import kotlinx.coroutines.flow.SharedFlow;

public interface EventEmitter {
    void emit(String name, boolean urlValue, boolean invisible, boolean manual);
    SharedFlow events();

    public final class EmitDefaults {
        /**
         * Bits of i pick the defaults: 2 forces urlValue false, 4 forces invisible false, and 8
         * makes manual true, while manual is false otherwise. For example, i = 6 emits (str,
         * false, false, false).
         */
        public static void emitWithDefaults(EventEmitter eventEmitter, String str, boolean urlValue, boolean invisible, int i) {
            if ((i & 2) != 0) {
                urlValue = false;
            }
            final boolean resolvedUrlValue = urlValue;
            if ((i & 4) != 0) {
                invisible = false;
            }
            final boolean resolvedInvisible = invisible;
            if ((i & 8) != 0) {
                eventEmitter.emit(str, resolvedUrlValue, resolvedInvisible, true);
            } else {
                final boolean manual = false;
                eventEmitter.emit(str, resolvedUrlValue, resolvedInvisible, manual);
            }
        }
    }
}
