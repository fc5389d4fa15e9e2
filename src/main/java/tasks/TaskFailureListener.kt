/*
 * Logs a task's failure through Timber as an error with its exception, and otherwise ignores it.
 */
package tasks

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/**
 * Failure handler for a Play services task whose result the caller does not need (starting the
 * SMS retriever): the failure is only logged, the screen goes on without it.
 */
class TaskFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Timber.e(exception)
    }
}
