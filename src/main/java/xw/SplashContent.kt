/*
 * Draws the splash body inside a box that knows its size limits: an optional full-width progress
 * bar, then a logo centered in a full-size column. The logo's width is a fraction of the box's
 * maximum width, read from an integer resource.
 */
package xw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import moin.app.R

@Composable
internal fun BoxWithConstraintsScope.SplashContent(
    showLoading: Boolean,
) {

    // The bar is a direct child of the constraints box, not of the column, so the box's own
    // alignment places it, at the top by default.
    if (showLoading) {
        val contentLoadingIndicatorColor = colorResource(id = R.color.contentLoadingIndicator)
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth(1.0f), color = contentLoadingIndicatorColor)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current
        val imageRequest = ImageRequest.Builder(context)
            .data(R.drawable.ic_splash_logo)
            .build()
        // Logo width is a percentage of the available width
        val splashLogoWidthPercentage =
            context.resources.getInteger(R.integer.splashLogoWidthPercentage) / 100f
        // Inside Column, this is the column scope, so the label is needed to reach maxWidth; for
        // example, 400.dp at a resource value of 40 gives 0.4 × 400 = 160.dp. A null description
        // marks the logo as decorative.
        AsyncImage(
            model = imageRequest,
            modifier = Modifier.width(this@SplashContent.maxWidth * splashLogoWidthPercentage),
            alignment = Alignment.Center,
            contentDescription = null,
        )
    }
}
