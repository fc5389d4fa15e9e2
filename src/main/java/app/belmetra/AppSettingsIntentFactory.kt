/*
 * Builds an Intent that opens the system app-details settings page for the app that owns the given
 * Context.
 */
package app.belmetra

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class AppSettingsIntentFactory : (Context) -> Intent {
    override fun invoke(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI scheme selects whose details page opens.
            data = Uri.parse("package:${context.packageName}")
        }

    companion object {
        val instance = AppSettingsIntentFactory()
    }
}
