package calendardialog

import k1.n_2
import k1.p0_2

object DefaultsFirstLambda : (n_2?) -> Any? {
    /**
     * The scope argument is ignored, so the result never depends on it.
     */
    override fun invoke(scope: n_2?): Any? {
        return p0_2.b(null, 3)
    }
}
