/*
 * Suspend block that raises the counter to at least minCount, then replaces a zero counter with
 * resetCount.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class SetMinimumCountCoroutine(
  val minCount: Int,
  val resetCount: Int,
  val counter: MutableIntState
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    if (minCount > counter.intValue) {
      counter.intValue = minCount
    }

    // This runs after the raise, so a zero remains only when minCount is not positive; for
    // example, minCount 0, counter 0 and resetCount 3 give 3.
    if (counter.intValue == 0) {
      counter.intValue = resetCount
    }
  }
}
