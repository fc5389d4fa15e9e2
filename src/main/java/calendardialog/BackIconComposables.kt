package calendardialog

import androidx.compose.runtime.Composable
import m1.p0_2
import moin.app.R
import t3.e_2

object BackIconComposables {
    /**
     * Draws the back-arrow drawable and passes null as the second argument.
     */
    val backIconLambda: @Composable (() -> Unit) = {
        p0_2.a(
            e_2.a(R.drawable.ic_arrow_back_ios),
            null
        )
    }
}
