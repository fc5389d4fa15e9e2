package app.addpromocode

import app.extensions.RouteMatcher

class ScanCodeRouteMatcher :
    Function1<k1.n_2<p6.i_2>, Any?> {

    override fun invoke(entry: k1.n_2<p6.i_2>): Any? {
        // Unlike the filter, this checks entry.c() rather than entry.f() against the same pattern.
        val matches =
            RouteMatcher.matchesPrefix(entry.c().b, "scanCodeRoute/{argumentPlaceholder}")
        return if (matches) k1.k1_2.a else null
    }

    companion object {
        val instance =
            ScanCodeRouteMatcher()
    }
}
