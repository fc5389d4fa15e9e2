/*
 * Computes the middle of the drawn area and a notch height from notchRatio, then hands them to
 * RentalTicketPathDrawer to stroke behind the content.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

class RentalTicketShapeModifier(
    private val notchRatio: Float,
    private val strokeWidth: Float,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        val centerX = drawScope.size.width / 2f
        val centerY = drawScope.size.height / 2f
        // For a height of 100 and a notchRatio of 0.7, notchY is 70 while both ends sit at 50.
        val notchY = drawScope.size.height * notchRatio
        return drawScope.onDrawBehind(
            RentalTicketPathDrawer(
                cornerRadius = strokeWidth,
                topY = centerY,
                centerX = centerX,
                notchY = notchY,
            )
        )
    }
}
