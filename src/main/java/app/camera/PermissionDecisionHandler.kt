/*
 * Handles the rationale dialog's choice: true runs onGranted, while false hides the dialog and
 * requests the permission again.
 */
package app.camera

import androidx.compose.runtime.MutableState

class PermissionDecisionHandler(
    private val onGranted: () -> Unit,
    private val state: MutableState<Boolean>,
    private val permissionRequest: app.promocode.permission.PromoState,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            onGranted.invoke()
        } else {
            state.value = false
            permissionRequest.launchRequest()
        }
    }
}
