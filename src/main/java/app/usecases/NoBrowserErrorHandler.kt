/*
 * Reports a missing browser by sending a toast through the navigator's target; the exception and
 * context are ignored.
 */
package app.usecases

import android.content.Context
import app.ui.navigation.ToastData

class NoBrowserErrorHandler(private val errorNotifier: WebPaymentNavigator) :
    (Exception, Context) -> Unit {
    override fun invoke(e: Exception, context: Context) {
        errorNotifier.navigationTarget.sendEvent(ToastData("No web browser found, install or enable it."))
    }
}
