/*
 * Renders one subscription as a row holding its title and its formatted daily value, both colored
 * by the selected state. The width cap on the daily text comes from the BoxWithConstraintsScope
 * passed in when the card is invoked, so the card has to be invoked inside a BoxWithConstraints.
 */
package app.ui.subscription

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
import tormevan.app.data.subscription.Subscription

// Single-line title and daily text in a row; the daily text takes at most 70% of the available width
class SubscriptionCard(val subscription: Subscription, val selected: Boolean)
{
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope)
    {
        // For example, a 360.dp maximum width caps the daily text at 252.dp.
        val maxWidth = scope.maxWidth
        
        Row {
            // Because the title is weighted, the Row measures the daily text first and gives the
            // title the width that remains, less an 8.dp end gap.
            Text(
                    text = subscription.title,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = selectedColor(selected),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    maxLines = 1
            )
    
            val dailyFormatted: String = subscription.dailyFormatted
            val dailyColor = selectedColor(selected)
            Text(
                    text = dailyFormatted,
                    modifier = Modifier.widthIn(max = maxWidth * 0.7f),
                    color = dailyColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    maxLines = 1
            )
        }
    }
}
