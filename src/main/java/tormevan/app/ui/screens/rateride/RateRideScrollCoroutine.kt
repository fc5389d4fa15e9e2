package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.ScrollState

// Scrolls the content all the way to the bottom.
suspend fun RateRideScrollCoroutine(scrollState: ScrollState) {
    // maxValue is read once when the coroutine starts. Content that grows during the animation
    // will not be reached.
    val k = scrollState.maxValue
    scrollState.animateScrollTo(k)
}
