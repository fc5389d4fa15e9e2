/*
 * Builds a dialer Intent for one fixed number and is callable as a (Context) -> Intent function.
 */
package app.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri

class DialIntentFactory (private val phoneNumber: String) : Function1<Context, Intent> {
	override fun invoke(context: Context): Intent = Intent(Intent.ACTION_DIAL).apply {
		// Needed when the context is not an Activity.
		addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		data = Uri.parse("tel:" + phoneNumber)
	}
}
