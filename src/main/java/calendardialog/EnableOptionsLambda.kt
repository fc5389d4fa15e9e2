package calendardialog

import p6.n0_2

object EnableOptionsLambda : (n0_2) -> Unit {
    override fun invoke(options: n0_2) {
        // Changes the given options object in place and returns nothing.
        options.b = true
    }
}
