/*
 * Composable that renders ImageWithCaption within the given ColumnScope, passing routeName.
 */
package endride

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.endride.ImageWithCaption

@Composable fun EndRideScreenContent(imageBitmap: ColumnScope, routeName: String) = imageBitmap.ImageWithCaption(routeName)
