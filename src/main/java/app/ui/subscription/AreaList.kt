package app.ui.subscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.BottomSheetTitle
import androidx.compose.material.Text
import app.ui.theme.ColorPalette
import tormevan.app.data.subscription.Area

/**
 * Area selection bottom sheet list
 * Displays a list of available areas for subscription selection
 */
object AreaList
{
    /**
     * Shows area selection bottom sheet with the list of areas
     * @param areas List of areas to display
     * @param onAreaSelected Callback when an area is selected
     * @param onDismiss Callback when the bottom sheet is dismissed
     * @param title Title for the bottom sheet
     */
    @Composable
    fun showAreaList(
            areas: List<Area>,
            onAreaSelected: (Int?) -> Unit,
            onDismiss: () -> Unit,
            title: String
    )
    {
        // Empty areas still render the trailing spacer, so the sheet shows only its title and
        // padding.
        val listContent: @Composable ColumnScope.() -> Unit = {
            areas.forEach { area: Area ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember(onAreaSelected, area) {
                            AreaClickAction(onAreaSelected, area)
                        })
                ) {
                    // Single line, so long area titles are cut rather than growing the row height.
                    Text(
                        text = area.title,
                        modifier = Modifier.padding(start = 24.dp, top = 17.dp, end = 24.dp, bottom = 17.dp),
                        color = ColorPalette.paletteColor05,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 24.sp,
                        maxLines = 1
                    )
                    
                    // Inset divider under every row, including the last one, before the bottom
                    // spacer.
                    Divider(
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp)
                            .fillMaxWidth(),
                        color = ColorPalette.paletteColor11
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
        }
        
        // The list is passed as sheet content, so the sheet owns dismissal and the title.
        BottomSheetTitle(
            onClose = onDismiss,
            title = title,
            content = listContent
        )
    }
}
