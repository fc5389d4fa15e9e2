/*
 * Shows the icon of a corporate payment method, loaded asynchronously by Coil from `method.icon`.
 */
package dalletec.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tormevan.app.data.payment.CorporateMethod
import coil.compose.rememberAsyncImagePainter

@Composable
internal fun CorporateMethodContent(
    method: CorporateMethod
) {
    // The padding comes before the size, so the icon is drawn at 27dp and the whole element takes
    // 43dp of width (16 + 27).
    Image(
        painter = rememberAsyncImagePainter(method.icon),
        contentDescription = null,
        modifier = Modifier
            .padding(end = 16.dp)
            .size(27.dp)
    )
}
