/*
 * Holds one reusable composable lambda that draws the ic_scan drawable as a decorative image with
 * no content description.
 */
package app.addpromocode

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

object ScanIconHolder {
    val scanIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(moin.app.R.drawable.ic_scan),
            contentDescription = null
        )
    }
}
