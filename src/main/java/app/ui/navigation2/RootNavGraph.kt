package app.ui.navigation2

import androidx.compose.foundation.layout.Box
import app.ui.registration.RegistrationScreenContent
import callbacks.RegistrationScreenRoute
import phoneconfirmation.PhoneConfirmationComposables
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.dialog
import app.ride.listener.ChooseCountryScreen
import app.ui.deleteaccount.DeleteAccountDestination
import app.ui.fleetjoin.FleetJoinComposables
import changelanguage.ChangeLanguageScreen
import gallenex.ComposableSingletons as GalleNexContent
import lv.fleetSelectContent
import profile.ProfileScreenLambda
import scanid.ScanIdPreviews
import webview.WebViewComposables
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.mandatoryupdate.MandatoryUpdateScreens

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
        registrationGraph(navController)
        rootGraph(navController)
    }
}

/**
 * Registration flow: registrationRoute (RegistrationRoute), loginRoute (LoginScreen),
 * phoneConfirmationRoute/{argumentPlaceholder} (PhoneConfirmationRoute), chooseCountryRoute
 * (ChooseCountryScreen), scanIdRoute (ScanIdScreen), galleNexRoute (GalleNexScreen).
 */
private fun NavGraphBuilder.registrationGraph(navController: NavHostController) {
    navigation(startDestination = "registrationRoute", route = REGISTRATION_GRAPH) {
        accountRegistrationRoutes(navController)
    }
}

/**
 * All other routes (jobs.md section 4): home, account, sharing, rental, taxi, wallet,
 * subscriptions, history, support and the system dialogs.
 */
private fun NavGraphBuilder.rootGraph(navController: NavHostController) {
    accountRoutes(navController)
    // HomeRoute is not in the build yet; the route is held so the start can go to it.
    composable("homeRoute") { Box(Modifier.fillMaxSize()) }
    composable("mandatoryUpdateRoute/{argumentPlaceholder}") { MandatoryUpdateScreens.mandatoryUpdateContent(it) }
}

/**
 * Account and onboarding, inside the registration graph (their ViewModels share the graph's
 * RegistrationViewModel): registration, login, phone confirmation, country, ID photos.
 */
private fun NavGraphBuilder.accountRegistrationRoutes(navController: NavHostController) {
    composable("registrationRoute") { RegistrationScreenContent(navController, it) }
    composable("loginRoute") { RegistrationScreenRoute(navController)(this, it) }
    composable("phoneConfirmationRoute/{argumentPlaceholder}", content = PhoneConfirmationComposables.previewContent)
    composable("chooseCountryRoute") { entry ->
        val graphEntry = remember(entry) { navController.getBackStackEntry(REGISTRATION_GRAPH) }
        ChooseCountryScreen(registrationViewModel = hiltViewModel(graphEntry))
    }
    composable("scanIdRoute") { ScanIdPreviews.preview(this, it) }
}

/**
 * Account routes reached from the home screen's side menu and from registration: the legal
 * documents and their web view, the profile and its rows (language, delete account), fleets.
 */
private fun NavGraphBuilder.accountRoutes(navController: NavHostController) {
    dialog("galleNexRoute", content = GalleNexContent.`lambda-1`)
    composable("webViewRoute/{argumentPlaceholder}") { WebViewComposables.previewLambda(this, it) }
    composable("profileRoute") { ProfileScreenLambda(this, it) }
    dialog("changeLanguageRoute") { ChangeLanguageScreen() }
    dialog("deleteAccountRoute", content = DeleteAccountDestination.content)
    composable("selectFleetRoute", content = fleetSelectContent)
    dialog("joinFleetRoute", content = FleetJoinComposables.joinScreenLambda)
}
