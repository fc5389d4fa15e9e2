package endride

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.endride.ImageWithCaption

/**
 * Shows the image with the route name as its caption.
 */
@Composable fun EndRideScreenContent(imageBitmap: q1.q_2, routeName: String) = ImageWithCaption(imageBitmap, routeName)
