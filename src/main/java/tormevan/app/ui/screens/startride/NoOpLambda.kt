/*
 * A singleton focus callback whose invoke ignores the FocusState it receives.
 */
package tormevan.app.ui.screens.startride

import androidx.compose.ui.focus.FocusState

object NoOpLambda : (FocusState) -> Unit {
  override fun invoke(p1: FocusState) {
  }
}
