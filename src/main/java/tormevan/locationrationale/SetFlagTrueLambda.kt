package tormevan.locationrationale

import p6.n0_2

/**
 * Sets flag b on the navigation options builder to true.
 */
object SetFlagTrueLambda : (n0_2.() -> Unit) {
    override fun invoke(navOptionsBuilder: n0_2) {
        navOptionsBuilder.b = true
    }
}
