package app.ui.navigation2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.mandatoryupdate.MandatoryUpdateScreens
import androidx.navigation.compose.dialog

/**
 * Route of the NavHost's own graph; NavigateTo events pop up to it ("rootGraph").
 */
const val ROOT_GRAPH = "rootGraph"

/**
 * Nested graph of the registration flow; its back stack entry holds the state the registration
 * screens share ("registrationGraph").
 */
const val REGISTRATION_GRAPH = "registrationGraph"

/**
 * Start destination: shows nothing (the splash overlay of RiderApp covers it) until the first
 * NavigateTo event (registrationRoute or homeRoute) pops up to rootGraph and replaces it.
 */
const val START_ROUTE = "startRoute"

/**
 * The app's navigation graph: every route string the code navigates to is registered here with
 * its screen. Screen routes are `composable(route) { Screen() }`, dialogs `dialog(route) { .. }`,
 * bottom sheets `bottomSheet(route) { .. }` (sheetnavigation); routes with an argument use the
 * path argument `{argumentPlaceholder}` (the Moshi JSON of the screen's args), which the screen's
 * ViewModel reads from its SavedStateHandle.
 */
@Composable
fun RootNavGraph(navController: NavHostController) {
    NavHost(
        navController = navController,
        startDestination = START_ROUTE,
        route = ROOT_GRAPH,
    ) {
        composable(START_ROUTE) {
            Box(Modifier.fillMaxSize())
        }
        registrationGraph()
        rootGraph()
    }
}

/**
 * Registration flow: registrationRoute (RegistrationRoute), loginRoute (LoginScreen),
 * phoneConfirmationRoute/{argumentPlaceholder} (PhoneConfirmationRoute), chooseCountryRoute
 * (ChooseCountryScreen), scanIdRoute (ScanIdScreen), galleNexRoute (GalleNexScreen).
 */
private fun NavGraphBuilder.registrationGraph() {
    navigation(startDestination = "registrationRoute", route = REGISTRATION_GRAPH) {
        // RegistrationRoute is not in the build yet; the route is held so the start can go to it.
        composable("registrationRoute") { Box(Modifier.fillMaxSize()) }
    }
}

/**
 * All other routes (jobs.md section 4): home, account, sharing, rental, taxi, wallet,
 * subscriptions, history, support and the system dialogs.
 */
private fun NavGraphBuilder.rootGraph() {
    // HomeRoute is not in the build yet; the route is held so the start can go to it.
    composable("homeRoute") { Box(Modifier.fillMaxSize()) }
    composable("mandatoryUpdateRoute/{argumentPlaceholder}") { MandatoryUpdateScreens.mandatoryUpdateContent(it) }
    walletRoutes()
}

/**
 * Wallet and payments (area G): the wallet, its dialogs (payment success, add a card, the
 * card-saving cost, card added, delete card, delete a corporate account), the promo code.
 */
private fun NavGraphBuilder.walletRoutes() {
    composable("walletRoute/{argumentPlaceholder}", content = px.ParseComposer)
    dialog("paymentSuccessRoute/{argumentPlaceholder}") { paymentsuccess.PaymentSuccessComposables.composableCache(it) }
    dialog("garviTecRoute/{argumentPlaceholder}") { garvitec.GarviTecScreen() }
    dialog("fenbeTroRoute/{argumentPlaceholder}") { fenbetro.FenbeTroComposables.previewLambda(it) }
    dialog("paymentCardAddedRoute/{argumentPlaceholder}") { app.util.previewContent(it) }
    dialog("deleteCardRoute") { app.deletecard.ui.DeleteCardComposableSingletons.deleteCardLambda(it) }
    dialog("deleteRenlaLorRoute/{argumentPlaceholder}") { ev.DeleteScreenComposables.previewContent(it) }
    composable("addPromoCodeRoute", content = app.addpromocode.AddPromoCodePreview.previewContent)
}
