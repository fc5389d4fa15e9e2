/*
 * Converts a Number to Int with toInt; for a Double, 2.7 becomes 2.
 */
package tormevan.app.ui.screens.home.sharing

object NumberToIntConverter : (Number) -> Int {
  override fun invoke(p1: Number): Int = p1.toInt()
}
