/*
 * Each call launches a coroutine in the view model's scope, which outlives the composition, and
 * passes the dismissed flag to LocationPermissionCoroutine.
 */
package tormevan.app.ui.screens.home.taxi

import app.ui.common.LocationPermissionCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class ModelBoolLauncher(
    private val model: TaxiHomeViewModel,
) : (Boolean) -> Unit {
    override fun invoke(dismissed: Boolean) {
        model.viewModelScope.launch(
            block = { LocationPermissionCoroutine(model, dismissed) }
        )
    }
}
