/*
 * Key selector returning each place item's id, ignoring the index.
 */
package app.taxi.ui

internal class PlaceIdSelector : (Int, PlaceListItem) -> String {

  override fun invoke(index: Int, item: PlaceListItem): String =
    item.id

  companion object {
    @JvmField
    val instance = PlaceIdSelector()
  }
}
