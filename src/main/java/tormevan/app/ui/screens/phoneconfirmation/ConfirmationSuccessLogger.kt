/*
 * Writes a debug log line when the SMS retriever starts successfully.
 */
package tormevan.app.ui.screens.phoneconfirmation

import timber.log.Timber

object ConfirmationSuccessLogger : (Void?) -> Unit {
    override fun invoke(contaminant: Void?) {
        Timber.d("Success")
    }
}
