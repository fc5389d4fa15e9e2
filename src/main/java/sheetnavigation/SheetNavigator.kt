/*
 * Drives a Material modal bottom sheet from the Navigation back stack. navigate pushes entries
 * into the NavigatorState. sheetContent collects that back stack, shows or hides sheetState to
 * match the top entry, renders it, and pops it when the user hides the sheet. bottomSheet
 * registers the destinations whose content lambda gets called. sheetContent may be composed before
 * onAttach and starts following the real back stack once attached.
 */
package sheetnavigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.FloatingWindow
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.compose.LocalOwnersProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop

/**
 * Navigator for bottom-sheet destinations: the top entry of its back stack is shown in the modal
 * sheet of [sheetState] (see designsystem.BottomSheetHost); hiding the sheet by a swipe or a scrim
 * tap pops that entry, and an empty back stack hides the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Navigator.Name("bottomSheet")
class SheetNavigator(
    val sheetState: ModalBottomSheetState
) : Navigator<SheetNavigator.Destination>() {

    /**
     * Compose state, so a sheetContent composed before onAttach recomposes and switches to the
     * real back stack once this flips.
     */
    private var attached by mutableStateOf(false)

    /**
     * The navigator's state cannot be read before onAttach, so an empty flow is returned until
     * then and the sheet shows nothing.
     */
    private val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (attached) state.backStack else MutableStateFlow(emptyList())

    /**
     * The content of the sheet: the top entry of this navigator's back stack.
     */
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        val saveableStateHolder = rememberSaveableStateHolder()
        val backStackEntries by backStack.collectAsState()
        val latestEntry = backStackEntries.lastOrNull()

        LaunchedEffect(latestEntry) {
            // Keyed on the top entry: a new entry opens the sheet, an emptied stack closes it, and
            // a key change cancels any show or hide still running.
            if (latestEntry != null) sheetState.show() else sheetState.hide()
        }
        LaunchedEffect(latestEntry) {
            // drop(1) skips the value snapshotFlow emits at once, so only later visibility changes
            // count. The contains check skips entries already popped by navigation, so one entry
            // is never popped twice.
            snapshotFlow { sheetState.isVisible }.drop(1).collect { visible ->
                if (!visible && latestEntry != null && state.backStack.value.contains(latestEntry)) {
                    // Pops without saving state. The entry and any above it leave the back stack,
                    // which changes latestEntry and restarts both effects.
                    state.pop(latestEntry, false)
                }
            }
        }

        if (latestEntry != null) {
            // Gives the entry's lifecycle, view-model store and saved state to its content, with
            // rememberSaveable state kept per entry in the holder. The cast relies on this
            // navigator only getting entries whose destination is its own Destination.
            latestEntry.LocalOwnersProvider(saveableStateHolder) {
                (latestEntry.destination as Destination).content(this, latestEntry)
            }
        } else {
            // The sheet layout needs content with a size even while nothing is shown.
            Box(Modifier.height(1.dp))
        }
    }

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        attached = true
    }

    override fun createDestination(): Destination = Destination(this) {}

    /**
     * Pushes every entry in order and ignores navOptions and extras; the last entry becomes the
     * shown sheet.
     */
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { entry -> state.push(entry) }
    }

    /**
     * NavigatorState.pop removes popUpTo and every entry above it.
     */
    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
    }

    @NavDestination.ClassType(Composable::class)
    class Destination(
        navigator: SheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit
    ) : NavDestination(navigator), FloatingWindow
}

/**
 * Adds a bottom-sheet destination for [route] to the graph; it is shown by the [SheetNavigator]
 * of the NavController.
 */
fun NavGraphBuilder.bottomSheet(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit
) {
    addDestination(
        SheetNavigator.Destination(provider.getNavigator(SheetNavigator::class.java), content).apply {
            this.route = route
            arguments.forEach { (name, argument) -> addArgument(name, argument) }
        }
    )
}
