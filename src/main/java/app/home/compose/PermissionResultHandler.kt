/*
 * Handles a permission result by running the dismiss action first, then passing the grant flag to
 * the state's current callback.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal class PermissionResultHandler(
    private val resultCallback: MutableState<(Boolean) -> Unit>,
    private val onDismiss: () -> Job,
) : (Boolean) -> Unit {

    override fun invoke(allGranted: Boolean) {
        onDismiss.invoke()
        resultCallback.value.invoke(allGranted)
    }
}
