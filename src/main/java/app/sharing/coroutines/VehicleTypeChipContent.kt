/*
 * Composable chip that shows one vehicle type with an optional drawable icon and a localized
 * label, inside a lazy list item. The chip counts as selected when its type appears in
 * vehicleTypes, which the list fills with the selected types; selection switches the background,
 * text and tint colors. Unless readOnly is set, a click reports the type and its current selected
 * flag to onTypeSelected. When readOnly is set, a half-transparent white layer covers the chip.
 * The icon and label are both looked up by naming convention from the lowercased type.
 */
package app.sharing.coroutines

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import core.data.app.Localization
import androidx.compose.foundation.clickable

class VehicleTypeChipContent(
    private val vehicleTypes: List<String>,
    private val selectedType: String,
    private val readOnly: Boolean,
    private val onTypeSelected: (String, Boolean) -> Unit,
    private val context: Context,
    private val localizer: Localization,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Remembered against both inputs, so the contains check reruns only when the list or the
        // type changes; for example, list ["car","bike"] with type "bike" gives true.
        val isSelected = remember(vehicleTypes, selectedType) { vehicleTypes.contains(selectedType) }

        val backgroundColor = if (isSelected) LocalThemeColorScheme.current.surface.copy(alpha = 0.18f) else ColorPalette.paletteColor11
        // The callback gets the flag as it was at composition, so clicking a chip that is
        // currently selected passes true.
        val clickableModifier = if (readOnly) Modifier else Modifier.clickable { onTypeSelected(selectedType, isSelected) }

        // The outer Box lets the dimming overlay take the row's size through matchParentSize.
        Box {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(backgroundColor)
                    .then(clickableModifier)
                    .heightIn(min = 48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Resource lookup by name: type "Scooter" looks for the drawable ic_scooter, and
                // getIdentifier returns 0 when no such resource exists.
                val iconResId = remember(context, selectedType) {
                    context.resources.getIdentifier(
                        "ic_${selectedType.lowercase()}",
                        "drawable",
                        context.packageName
                    )
                }

                // A missing drawable yields 0, so the icon is left out and the text keeps only its
                // own start padding.
                if (iconResId > 0) {
                    Icon(
                        painter = painterResource(iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(20.dp),
                        tint = if (isSelected) LocalThemeColorScheme.current.surface else ColorPalette.paletteColor07
                    )
                }

                // The translation key uses the same lowercasing, so "Scooter" becomes
                // vehicle_type_scooter.
                val label = remember(localizer, selectedType) {
                    localizer.translate("vehicle_type_${selectedType.lowercase()}")
                }

                // Text color follows the same selected rule as the icon tint.
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 10.dp, top = 4.dp, end = 20.dp, bottom = 4.dp),
                    color = if (isSelected) LocalThemeColorScheme.current.surface else ColorPalette.paletteColor07,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 19.sp,
                    maxLines = 1
                )
            }

            // Dims the chip while selection is disabled
            if (readOnly) {
                // Drawn after the Row, so it sits on top and covers the chip's bounds; it adds no
                // click handler of its own.
                Box(
                    modifier = Modifier
                        .background(Color.White.copy(alpha = 0.5f))
                        .matchParentSize()
                )
            }
        }
    }
}
