/*
 * Draws a 45 dp circular flashlight icon whose colours invert with flashlightOn. It takes no click
 * handler, so it only displays the state it is given.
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
 * The graphicsLayer clips to CircleShape before the background is drawn, so the rectangular fill
 * shows as a circle. The fill is white at alpha 0.2 when on and black at alpha 0.2 when off.
 */
@Composable
fun FlashlightToggleButton(flashlightOn: Boolean) =
    Box(
        modifier =
            Modifier
                .size(45.dp)
                .graphicsLayer(shape = CircleShape, clip = true)
                .background(if (flashlightOn) Color.White.copy(0.2f) else Color.Black.copy(0.2f), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The tint contrasts with the background: a black icon when on and a white icon when off.
        // The null contentDescription marks the icon as decorative.
        Icon(
            painter = painterResource(id = moin.app.R.drawable.flashlight_ic),
            contentDescription = null,
            tint = if (flashlightOn) Color.Black else Color.White,
        )
    }
