package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo

/**
 * גלגל בורר דמוי-iOS — פריטים מופיעים דרך [itemContent],
 * ו-[onIndexChanged] נקרא לאחר שהגלילה הסתיימה.
 *
 * @param modifier Modifier לרכיב.
 * @param startIndex האינדקס ההתחלתי להצמיד אליו בעת פתיחה.
 * @param count מספר הפריטים בגלגל.
 * @param visibleItems מספר פריטים גלויים (אי-זוגי). בפועל ייווצר padding עליון/תחתון ל-
 * ``(visibleItems - 1) / 2`` פריטים.
 * @param onIndexChanged קולבק שמקבל את האינדקס הנבחר עם סיום הגלילה.
 * @param scrolling אינו בשימוש בגוף הרכיב.
 * @param itemContent Composable-builder של הפריט.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalSnapperApi::class)
@Suppress("LongMethod")
@Composable fun WheelPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    count: Int,
    visibleItems: Int,
    onIndexChanged: (Int) -> Unit = {},
    scrolling: Boolean,
    itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
) {
    // The list starts at startIndex, and with the padding the first visible item sits in the
    // centre slot, which is why firstVisibleItemIndex is taken as the selection.
    val listState = rememberLazyListState(startIndex)
    val snapperLayoutInfo = rememberLazyListSnapperLayoutInfo(listState)

    val isScrolling = listState.isScrollInProgress
    LaunchedEffect(isScrolling, count) {
        // Reports only when scrolling stops, so the callback fires once per settle rather than
        // every frame; count is a key so a changed item count re-reports the index.
        if (!isScrolling) onIndexChanged(listState.firstVisibleItemIndex)
    }

    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // Integer division keeps the centre item aligned: with maxHeight 300dp and visibleItems 5,
        // each slot is 60dp and padding is 60 * 2 = 120dp above and below.
        val padding = maxHeight / visibleItems * ((visibleItems - 1) / 2)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = padding),
            flingBehavior = rememberSnapFlingBehavior(listState),
        ) {
            items(count) { index -> itemContent(index) }
        }
    }
}
