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

object RotateCameraIcons {
    val rotateCameraIcon =
        @Composable {
            // Circular 45dp button with a translucent background behind the icon.
            Box(
                modifier =
                    Modifier
                        .size(45.dp)
                        .graphicsLayer(shape = CircleShape, clip = true)
                        .background(color = n1_2.c(n1_2.b, 0.2f), shape = g4_2.a),
                contentAlignment = u2.a_2.a_3.e,
            ) {
                // The icon is decorative with a null content description; tint is n1_2.e.
                Icon(
                    painter = painterResource(id = moin.app.R.drawable.ic_rotate_camera_icon),
                    contentDescription = null,
                    tint = n1_2.e,
                )
            }
        }
}
