/*
 * Turns the Boolean result of a permission request into updates of the shared PromoState: granted,
 * rationale and requested. It then calls onGranted on a grant, onRevoked when a grant turns into a
 * denial, and onResult every time.
 */
package app.promocode.permission

import androidx.core.app.ActivityCompat

class PromoPermissionResultHandler(

    val state: PromoState,

    val onGranted: () -> Unit,

    val onRevoked: () -> Unit,

    val onResult: (Boolean) -> Unit,
) : (
    Boolean,
) -> Unit {

    override fun invoke(granted: Boolean,) {
        val wasGranted = state.isGranted()
        state.granted.value = granted
        state.showRationale.value = ActivityCompat.shouldShowRequestPermissionRationale(state.activity, state.permission)
        state.requested.value = true
        if (granted) {
            onGranted()
        } else if (wasGranted && !state.isGranted()) {
            onRevoked()
        }

        onResult(granted)
    }
}
