package app.navigation.rides

import k1.n_2
import p6.i_2
import py.a_2

/**
 * Delegates to a_2.b with the scope and the constant 3.
 */
object DestinationMapper : (n_2<i_2>) -> Any? {
    override fun invoke(scope: n_2<i_2>): Any? = a_2.b(scope, 3)
}
