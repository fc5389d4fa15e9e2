package standin

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the Google Play services host app (com.google.android.gms), which is not installed
 * where the app runs under Robolectric: its availability check answers "available"
 * (ConnectionResult.SUCCESS), so SecondActivity goes on as on a device with Play services. The rest
 * of GoogleApiAvailability is the real library's. Used with
 * `@Config(shadows = [PlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])`.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesAvailable {
    /**
     * minApkVersion is ignored here, whereas GoogleApiAvailability reports
     * SERVICE_VERSION_UPDATE_REQUIRED when the installed Play services are older.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
