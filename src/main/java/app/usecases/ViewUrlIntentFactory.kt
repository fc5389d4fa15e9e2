/*
 * Builds an ACTION_VIEW intent for the stored URL; the context argument is not used.
 */
package app.usecases

import android.content.Context
import android.content.Intent
import android.net.Uri

class ViewUrlIntentFactory(private val url: String) : (Context) -> Intent {
    override fun invoke(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
