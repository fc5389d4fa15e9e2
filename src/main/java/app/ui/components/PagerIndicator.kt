/*
 * Draws a row of circular dots, one per page, evenly spaced, and colors the dot whose index equals
 * the pager's current page.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * One dot per page of [pagerState], [indicatorSpacing] apart; the current page's dot in
 * [activeColor], the others in [inactiveColor].
 */
@Composable
fun PagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    activeColor: Color,
    inactiveColor: Color,
    indicatorSpacing: Dp,
    indicatorSize: Dp,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(indicatorSpacing)) {
        // The dot count comes from pageCount, not from the pager. With pageCount 3 and currentPage
        // 1 the middle dot is active. A current page at or past pageCount leaves every dot
        // inactive.
        repeat(pageCount) { page ->
            Box(
                Modifier
                    .size(indicatorSize)
                    .background(if (page == pagerState.currentPage) activeColor else inactiveColor, CircleShape)
            )
        }
    }
}
