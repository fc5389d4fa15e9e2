package app.taxi.ui

import app.ui.components.DragDropState
import c4.k0_2
import core.data.app.Localization
import r1.h0_2
import s2.v_2

internal class PlaceListBuilder(
  private val items: v_2<PlaceListItem>,
  private val stateHolder: Localization,
  private val theme: DragDropState,
  private val onTextChange: (Int, k0_2) -> Unit,
  private val selectedIndex: Int,
  private val onRemove: () -> Unit,
  private val onSelect: (Int) -> Unit,
  private val onDelete: (Int) -> Unit,
) : (h0_2) -> Unit {

  /**
   * Emits one row per place, keyed by id so rows keep their state when reordered.
   */
  override fun invoke(scope: h0_2) {
    val size = items.size
    scope.b(
      count = size,
      key = PlaceIdSelector.instance?.let { f ->
        val function1: (Int) -> String = { index -> f(index, items[index]) }
        function1
      },
      contentType = { index ->
        items[index]
        null
      },
      itemContent = { index ->
        val item = items[index]
        RouteStopItem(stateHolder = stateHolder, theme = theme, item = item, onTextChange = {
          onTextChange(index, it)
        }, selectedIndex = selectedIndex, onRemove = onRemove, onSelect = {
          onSelect(index)
        }, index = index, size = items.size, onDelete = {
          onDelete(index)
        })
      },
    )
  }
}
