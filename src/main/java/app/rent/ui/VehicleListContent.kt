/*
 * Fills a lazy list with one CarListItem per vehicle model, and highlights the item whose id
 * equals selectedId.
 */
package app.rent.ui

import androidx.compose.foundation.lazy.LazyListScope
import tormevan.app.data.rent.RentVehicleModel

internal class VehicleListContent(
    private val models: List<RentVehicleModel>,
    private val onSelect: (Int) -> Unit,
    private val selectedId: Int?,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Compose needs unique item keys, so model ids must not repeat, and every item gets the
        // same null content type.
        scope.items(
            count = models.size,
            key = { index -> VehicleIdSelector(models[index]) },
            contentType = { index -> NullMapper(models[index]) },
        ) { index ->
            val model = models[index]
            // Clicks pass only the clicked model's id to onSelect.
            CarListItem(
                model = model,
                onClick = { selected -> onSelect(selected.id) },
                isSelected = selectedId == model.id,
            )
        }
    }
}
