package app.taxi.ui

import androidx.compose.runtime.Composer
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

class TaxiHomeScreenContent(
    private val navigationStore: p6.j0_2
) : (k1.l_2, p6.i_2, Composer, Int) -> Unit {

    override fun invoke(l: k1.l_2, backStackEntry: p6.i_2, composer: Composer, i: Int) {
        // The home entry is remembered per back stack entry
        composer.e(-2118142230)
        val changed = composer.L(backStackEntry)
        var remembered = composer.f()
        // The home entry is looked up again only when the back stack entry changes or nothing is
        // stored yet.
        if (changed || remembered === Composer.a_2.a) {
            remembered = navigationStore.h("homeRoute")
            composer.F(remembered)
        }
        val homeEntry = remembered as p6.i_2
        composer.J()
        composer.e(1890788296)
        val factory = g6.a_2.a(homeEntry, composer)
        composer.e(1729797275)
        // Entries that are not androidx.lifecycle.p_2 fall back to the default empty creation
        // extras.
        val extras = if (homeEntry is androidx.lifecycle.p_2) {
            homeEntry.defaultViewModelCreationExtras
        } else {
            k6.a_2.a_3.b
        }
        // The view model is scoped to the home route entry, not the current one, so this screen
        // and the home screen share one TaxiHomeViewModel.
        val viewModel = (l6.h_2.a<TaxiHomeViewModel>(
            TaxiHomeViewModel::class.java,
            homeEntry, null, factory, extras, composer
        ) as TaxiHomeViewModel)
        // These two J calls close the groups opened with 1729797275 and 1890788296, innermost
        // first.
        composer.J()
        composer.J()
        TaxiWhereToGo(viewModel, null, composer, 8, 2)
    }
}
