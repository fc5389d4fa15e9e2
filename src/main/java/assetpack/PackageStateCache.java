/*
 * Reads this app's versionCode from PackageManager on first use and keeps it in cachedVersionCode,
 * so later calls skip the lookup.
 */
package assetpack;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.Logger2;

public final class PackageStateCache {
  public static final Logger2 LOGGER = new Logger2("PackageStateCache", 1);

  public final Context context;
  /**
   * -1 means not loaded yet. It stays -1 after a failed lookup, so the next call tries again.
   */
  public int cachedVersionCode = -1;

  public PackageStateCache(Context context) {
    this.context = context;
  }

  /**
   * synchronized makes the check and the load one step, so concurrent first callers query
   * PackageManager one at a time and see the stored value.
   */
  public final synchronized int getVersionCode() {
    if (cachedVersionCode == -1) {
      try {
        Context ctx = context;
        String packageName = ctx.getPackageName();
        PackageManager pm = ctx.getPackageManager();
        cachedVersionCode = pm.getPackageInfo(packageName, 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        // The caller then receives -1.
        LOGGER.error("The current version of the app could not be retrieved");
      }
    }
    return cachedVersionCode;
  }
}
