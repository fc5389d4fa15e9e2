package scanid

import a3.g4_2
import a3.n1_2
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

/**
 * Circular 45dp flashlight button; the on and off states swap colors.
 */
@Composable
fun FlashlightToggleButton(flashlightOn: Boolean) =
    Box(
        modifier =
            Modifier
                .size(45.dp)
                .graphicsLayer(shape = CircleShape, clip = true)
                .background(if (flashlightOn) n1_2.c(n1_2.e, 0.2f) else n1_2.c(n1_2.b, 0.2f), g4_2.a),
        contentAlignment = u2.a_2.a_3.e,
    ) {
        Icon(
            painter = painterResource(id = moin.app.R.drawable.flashlight_ic),
            contentDescription = null,
            tint = if (flashlightOn) n1_2.b else n1_2.e,
        )
    }
