/*
 * Fills a lazy list with one route-stop row per place item, reading the snapshot list as it
 * builds. Each row is keyed by its item's id, so a row keeps its state when items move. Each
 * per-row callback captures that row's index before calling the shared handler.
 */
package app.taxi.ui

import app.ui.components.DragDropState
import androidx.compose.ui.text.input.TextFieldValue
import core.data.app.Localization
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class PlaceListBuilder(
  private val items: SnapshotStateList<PlaceListItem>,
  private val stateHolder: Localization,
  private val theme: DragDropState,
  private val onTextChange: (Int, TextFieldValue) -> Unit,
  private val selectedIndex: Int,
  private val onRemove: () -> Unit,
  private val onSelect: (Int) -> Unit,
  private val onDelete: (Int) -> Unit,
) : (LazyListScope) -> Unit {

  override fun invoke(scope: LazyListScope) {
    val size = items.size
    scope.items(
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
        RouteStopItem(translations = stateHolder, dragState = theme, item = item, onTextChange = {
          onTextChange(index, it)
        }, focusIndex = selectedIndex, onDone = onRemove, onFocused = {
          onSelect(index)
        }, index = index, count = items.size, onRemove = {
          onDelete(index)
        })
      },
    )
  }
}
