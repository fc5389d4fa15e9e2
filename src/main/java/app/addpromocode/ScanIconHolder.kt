package app.addpromocode

import androidx.compose.runtime.Composable
import m1.p0_2
import t3.e_2

object ScanIconHolder {
    /**
     * A null content description keeps accessibility services from announcing the icon.
     */
    val scanIcon: @Composable () -> Unit = {
        p0_2.a(
            painter = e_2.a(moin.app.R.drawable.ic_scan),
            contentDescription = null
        )
    }
}
