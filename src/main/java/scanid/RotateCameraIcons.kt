/*
 * Holds a composable lambda that draws a fixed rotate-camera icon inside a 45 dp circle with a
 * translucent black background. It has no click handling or state, so callers must add any
 * interaction around it.
 */
package scanid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

/**
 * Because this is a singleton object, every caller shares the same lambda instance.
 */
object RotateCameraIcons {
    /**
     * It is stored as a value rather than declared as a function, so it can be passed wherever a
     * composable lambda is expected.
     */
    val rotateCameraIcon =
        @Composable {
            // graphicsLayer clips to CircleShape before background runs, which turns the
            // rectangular fill into a circle. Putting background first would paint a square.
            Box(
                modifier =
                    Modifier
                        .size(45.dp)
                        .graphicsLayer(shape = CircleShape, clip = true)
                        .background(color = Color.Black.copy(0.2f), shape = RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The icon is decorative with a null content description; tint is Color.White.
                Icon(
                    painter = painterResource(id = moin.app.R.drawable.ic_rotate_camera_icon),
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
}
