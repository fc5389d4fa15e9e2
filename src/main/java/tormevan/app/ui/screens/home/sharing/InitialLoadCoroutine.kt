/*
 * Suspend block that, when launched, calls centerOnUser on the given view model once.
 */
package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.CoroutineScope

class InitialLoadCoroutine(
  val model: SharingHomeViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    this.model.centerOnUser()
  }
}
