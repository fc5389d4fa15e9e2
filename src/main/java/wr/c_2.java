/*
 * Holds a serializable singleton a and an instance b chosen once, at class load, by SDK level.
 * writeReplace and readResolve route serialization through a_3, so deserializing yields the same
 * c_2.a object.
 */
package wr;

import android.os.Build;
import java.io.Serializable;

public abstract class c_2 {

    public static final a_2 a = new a_2();
    public static final wr.a_2 b;

    public static final class a_2 extends c_2 implements Serializable {
        private final Object writeReplace() {
            return a_3.a;
        }

        public static final class a_3 implements Serializable {
            public static final a_3 a = new a_3();

            private static final long serialVersionUID = 0L;

            private final Object readResolve() {
                return c_2.a;
            }
        }
    }

    static {

        kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.getClass();
        // Pick the implementation by SDK level
        Integer sdkInt = pr.a_2.a_3.a;
        // A null SDK value, or one at or above UPSIDE_DOWN_CAKE, selects xr.a_2; only a known
        // lower level selects b_2.
        b = sdkInt != null && sdkInt < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new b_2() : new xr.a_2();
    }
}
