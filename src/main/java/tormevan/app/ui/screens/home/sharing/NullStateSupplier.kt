/*
 * Supplier that returns a new Compose state holding a nullable Vehicle, initially null, on each
 * call.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import tormevan.app.data.vehicle.Vehicle

object NullStateSupplier : () -> MutableState<Vehicle?> {
  override fun invoke(): MutableState<Vehicle?> = mutableStateOf(null)
}
