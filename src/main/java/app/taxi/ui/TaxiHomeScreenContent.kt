/*
 * Destination content that shows TaxiWhereToGo with the TaxiHomeViewModel owned by the "homeRoute"
 * back stack entry, not the current one, so both screens share one view model. It remembers the
 * home entry first. Inside nested groups it then builds a Hilt factory for that entry, picks the
 * creation extras and requests the view model, and last it renders the screen. Every group start
 * must stay paired with its end in this order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.taxi.ui

import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.invokeComposableForResult
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGo

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

class TaxiHomeScreenContent(
    private val navigationStore: androidx.navigation.NavController
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(l: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, i: Int) {
        // The home entry is remembered per back stack entry
        composer.startReplaceableGroup(-2118142230)
        val changed = composer.changed(backStackEntry)
        var remembered = composer.rememberedValue()
        // The lookup runs again when the current entry changes, and on first composition while the
        // slot still holds Composer.Empty.
        if (changed || remembered === Composer.Empty) {
            // Throws if no "homeRoute" entry is on the back stack.
            remembered = navigationStore.getBackStackEntry("homeRoute")
            composer.updateRememberedValue(remembered)
        }
        val homeEntry = remembered as NavBackStackEntry
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1890788296)
        val factory = invokeComposableForResult(composer) { androidx.hilt.navigation.compose.createHiltViewModelFactory(homeEntry) }
        composer.startReplaceableGroup(1729797275)
        // Entries that are not androidx.lifecycle.HasDefaultViewModelProviderFactory fall back to the default empty creation
        // extras.
        val extras = if (homeEntry is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            homeEntry.defaultViewModelCreationExtras
        } else {
            androidx.lifecycle.viewmodel.CreationExtras.Empty
        }
        // With homeEntry as owner and a null key, this returns the view model already stored in
        // that entry, if there is one, instead of creating a new one.
        val viewModel = (invokeComposableForResult(composer) { androidx.lifecycle.viewmodel.compose.viewModel<TaxiHomeViewModel>(
            TaxiHomeViewModel::class.java,
            homeEntry, null, factory, extras
        ) } as TaxiHomeViewModel)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        invokeComposable(composer) { TaxiWhereToGo(viewModel) }
    }
}
