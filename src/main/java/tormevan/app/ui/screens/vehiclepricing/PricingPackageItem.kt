/*
 * Returns a lambda rather than drawing anything itself, so the caller must run it inside a
 * BoxWithConstraints, whose maxWidth the price uses to cap its width.
 */
package tormevan.app.ui.screens.vehiclepricing

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import tormevan.app.data.vehicle.PricingPackage

// Title and price of a package in one row, both tinted by the selection state.
fun PricingPackageItem(
    pricingPackage: PricingPackage,
    isSelected: Boolean
): @Composable BoxWithConstraintsScope.() -> Unit = box@{
    Row {
        // weight(1f) gives the title whatever width the price leaves, with an 8dp gap before the
        // price; long titles wrap to at most three lines.
        Text(
            text = pricingPackage.title,
            modifier = Modifier.Companion.weight(1f).padding(end = 8.dp),
            color = isSelected.highlightColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Companion.SemiBold,
            lineHeight = 22.sp,
            maxLines = 3
        )
        // The box label points at the BoxWithConstraints receiver, so a 300dp wide box caps the
        // single-line price at 210dp.
        Text(
            text = pricingPackage.price,
            modifier = Modifier.Companion.widthIn(max = this@box.maxWidth * 0.7f),
            color = isSelected.highlightColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Companion.SemiBold,
            lineHeight = 22.sp,
            maxLines = 1
        )
    }
}
