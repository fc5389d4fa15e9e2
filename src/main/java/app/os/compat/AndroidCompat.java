/*
 * Reads the platform SDK level by reflection once, when SdkInt is first loaded. SDK_INT stays null
 * if the class or field is missing, the value is not an Integer, any error is thrown, or the level
 * is zero or below.
 */
package app.os.compat;

import kotlin.internal.PlatformImplementations;

public final class AndroidCompat extends PlatformImplementations {

    public static final class SdkInt {
        public static final Integer SDK_INT;

        static {
            Integer sdkInt;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                sdkInt = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable unused) {
                sdkInt = null;
            }
            SDK_INT = (sdkInt == null || sdkInt.intValue() <= 0) ? null : sdkInt;
        }
    }
}
