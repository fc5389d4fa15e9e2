/*
 * The nested holder's static initializer runs on first access to a, so the reflective lookup
 * happens once and only when needed.
 */
package pr;

/**
 * Platform helpers that depend on the Android SDK level.
 */
public class a_2 {

	/**
	 * The SDK level read once from android.os.Build.VERSION.SDK_INT by reflection; null when the
	 * class or field is missing (plain JVM) or the value is not positive.
	 */
	public static final class a_3 {
		public static final Integer a;

		static {
			Integer sdkVersion = null;
			// Catching Throwable means that linkage errors, not only a missing class or field,
			// also end in null rather than in a failed class initialization.
			try {
				Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
				if (value instanceof Integer && (Integer) value > 0) {
					sdkVersion = (Integer) value;
				}
			} catch (Throwable e) {
				// Not on Android: the level stays unknown.
			}
			a = sdkVersion;
		}
	}
}
