/*
 * Composes the full-screen splash: a surface in the splash background color holding the splash
 * content, then a call that styles the system bars as transparent.
 */
package xw

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import moin.app.R
import app.ui.base.applySystemBarsStyle

@Composable
fun showSplash(showLoading: Boolean) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(R.color.splashBackground),
    ) {

        // The padding is applied before the box measures, so the maxWidth seen by SplashContent
        // leaves out the system bar insets.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            propagateMinConstraints = false,
        ) {
            SplashContent(showLoading = showLoading)
        }
    }

    applySystemBarsStyle(
        color = Color.Transparent,
    )
}
