/*
 * Builds lazy-list content with one item per vehicle type, each rendering a VehicleTypeChipContent
 * that shares the selected list, the callback and the lookups.
 */
package app.sharing.coroutines

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import core.data.app.Localization

class VehicleTypeListContent(
    private val vehicleTypes: List<String>,
    private val selectedTypes: List<String>,
    private val readOnly: Boolean,
    private val onTypeSelected: (String, Boolean) -> Unit,
    private val context: Context,
    private val localizer: Localization,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        vehicleTypes.forEachIndexed { index, type ->
            val key = index
            lazyListScope.item(key = key) {
                // selectedTypes fills the chip's vehicleTypes parameter, and the item's own type
                // fills selectedType.
                val content = VehicleTypeChipContent(
                    selectedTypes,
                    type,
                    readOnly,
                    onTypeSelected,
                    context,
                    localizer
                )
                content(this)
            }
        }
    }
}
