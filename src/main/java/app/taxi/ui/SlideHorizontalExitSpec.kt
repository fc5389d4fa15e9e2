package app.taxi.ui

/**
 * Returns null when the entry's arguments carry slideHorizontallyKey as true; otherwise the normal
 * exit with 2.
 */
object SlideHorizontalExitSpec : (k1.n_2) -> Any? {
    // No transition of its own when the entry was opened with slideHorizontallyKey set
    override fun invoke(entry: k1.n_2): Any? =
        if ((entry.c() as p6.i_2).b().b("slideHorizontallyKey") == true) null
        else navigation.NavDestinations.normalExit(entry, 2)
}
