/*
 * Holds a composable lambda that draws the back-arrow drawable as an image with no content
 * description.
 */
package calendardialog

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import moin.app.R
import androidx.compose.ui.res.painterResource

object BackIconComposables {
    val backIconLambda: @Composable (() -> Unit) = {
        Image(
            painterResource(R.drawable.ic_arrow_back_ios),
            null
        )
    }
}
