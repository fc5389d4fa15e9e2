package app.ui.navigation

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Default handler for a failed activity start: logs and reports the exception.
 */
object ExceptionLogger {
    /**
     * The Context argument is ignored; only the exception is logged and recorded.
     */
    val DEFAULT_ERROR_HANDLER: (Exception, Context) -> Unit = { exception, _ ->
        Timber.e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
