/*
 * Passes a Boolean to the model's locationPermissionContinuation inside a new coroutine on the
 * view model's scope, so invoke returns without waiting.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ModelBooleanHandler(val model: SharingHomeViewModel) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    model.viewModelScope.launch { model.locationPermissionContinuation(p1) }
  }
}
