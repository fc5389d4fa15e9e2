/*
 * Suspend block that calls the callback with true only when the vehicle state is null and loading
 * is false, so a missing vehicle during loading is not reported as empty.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import tormevan.app.data.vehicle.Vehicle

class EmptyVehicleStateCoroutine(
  val callback: (Boolean) -> Unit,
  val vehicle: State<Vehicle?>,
  val loading: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    val isEmpty = vehicle.value == null && !loading.value
    callback(isEmpty)
  }
}
