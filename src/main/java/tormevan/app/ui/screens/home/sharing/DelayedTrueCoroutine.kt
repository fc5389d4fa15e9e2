/*
 * Suspend block that waits 50 ms after launch, then sets the given Boolean state to true.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedTrueCoroutine(
  val visibleState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    delay(50L)
    visibleState.value = true
  }
}
