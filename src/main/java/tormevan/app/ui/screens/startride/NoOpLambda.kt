package tormevan.app.ui.screens.startride

import y2.z_2

/**
 * Ignores its argument; usable where a callback is required.
 */
object NoOpLambda : (z_2) -> Unit {
  override fun invoke(p1: z_2) {
  }
}
