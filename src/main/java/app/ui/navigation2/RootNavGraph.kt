/*
 * Builds the app's whole navigation graph. RootNavGraph creates a NavHost on the given controller
 * and registers every destination through private builder extensions grouped by feature. The
 * registration flow sits in a nested graph, so its screens can share one back stack entry; every
 * other route sits directly under the root graph. Destinations given transition lambdas animate
 * with them, and any transition left out or returned as null falls back to the NavHost's own.
 */
package app.ui.navigation2

import androidx.compose.foundation.layout.Box
import app.home.compose.HomeScreenComposables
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
import tormevan.locationrationale.RationaleComposables
import app.selection.preview.SelectionPreviewCache
import addon.addonInfoPreview
import sheetnavigation.bottomSheet
import app.belmetra.BelmeTraPreviews
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingScreen
import tormevan.app.ui.screens.startride.StartRideScreen
import tormevan.app.ui.screens.cydezo.CydeZoScreen
import app.ui.rentalselectlocation.RentalLocationLambdas
import calendardialog.TopBarComposables
import app.rent.ui.CarListComposableSingletons
import lw.cancelBookingContent
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingRoute
import app.subscriptions.ui.RouteEnterTransition
import app.subscriptions.ui.RouteExitTransition
import app.subscriptions.ui.SubscriptionsFaqContent
import app.ui.map.RideHistoryDetailsScreen
import app.ui.ridehistory.RideHistoryArgsLambda
import app.ui.ridehistory.RideHistoryDetailsBackStackLambda
import app.ui.ridehistory.RideHistoryDetailsIdLambda
import app.ui.ridehistory.RideHistoryDetailsRouteLambda
import app.ui.ridehistory.RideHistorySingletons
import app.ui.subscription.AreaPreviews
import app.ui.subscription.EnterTransitionProvider
import app.ui.subscription.ExitTransitionProvider
import app.ui.subscription.FaqRouteEnterFilter
import app.ui.subscription.FaqRouteExitFilter
import app.ui.subscriptioncancel.CancelSubscriptionComposables
import unnamed.LoyaltyRoute
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import apierror.dialog.CloseButtonContent
import app.navigation.support.BackStackEntryMapper
import app.navigation.support.DestinationMapper
import app.navigation.support.TutorialOrWebViewFilter
import app.navigation.support.TutorialOrWebViewMatcher
import app.navigation.support.supportScreen
import app.nointernet.NoInternetComposables
import app.selection.SelectionScreenCache
import app.tutorial.ui.TutorialScreenLambdas
import generalerror.GeneralErrorComposables
import nocamera.ui.NoCameraComposables
import tormevan.camera.ui.CameraViewModel
import webview.WebViewBarsLambda
import webview.WebViewInsetsLambda
import androidx.compose.animation.AnimatedContentScope
import app.driverinfo.DriverInfoPreviews
import app.driverinfo.MeasureFirstPass
import app.driverinfo.MeasureSecondPass
import app.elrirel.ScheduledRideSingletons
import app.taxi.ui.SlideHorizontalEnterSpec
import app.taxi.ui.SlideHorizontalExitSpec
import app.taxi.ui.TaxiHomeScreenContent
import app.ui.schedule.ScheduledPickerPreview
import app.welvevia.CancelTaxiBookingPreviewHolder
import quasavio.CancelTaxiRideScreenHolder
import app.cancelreservation.ui.CancelDialogLambdas
import scancode.ScanCodeNavigateLambda
import scancode.ScanCodePopUpLambda
import scancode.scanCodeLambda
import endride.EndRideComposables
import app.navigation.rides.SharePromoCodeRouteFilter
import app.navigation.rides.SharePromoCodeRouteMatcher
import app.navigation.rides.rateRideScreen
import app.ui.raterideplay.RateRideComposableSingletons
import insufficientfunds.InsufficientFundsContentHolder
import app.ui.preview.PreviewScreens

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
    // Naming the host graph ROOT_GRAPH gives it a route of its own, so popping up to ROOT_GRAPH
    // targets the graph itself rather than any screen; startDestination must be one of the routes
    // registered inside this block.
    NavHost(
        navController = navController,
        startDestination = START_ROUTE,
        route = ROOT_GRAPH,
    ) {
        // A full-size empty Box, so the host has a size but draws nothing while this placeholder
        // is current.
        composable(START_ROUTE) {
            Box(Modifier.fillMaxSize())
        }
        // These builders only add destinations and navigate nowhere; the controller is passed only
        // to groups whose screens or view model lookups need it.
        registrationGraph(navController)
        rootGraph(navController)
        taxiRoutes(navController)
    }
}

/**
 * Registration flow: registrationRoute (RegistrationRoute), loginRoute (LoginScreen),
 * phoneConfirmationRoute/{argumentPlaceholder} (PhoneConfirmationRoute), chooseCountryRoute
 * (ChooseCountryScreen), scanIdRoute (ScanIdScreen), galleNexRoute (GalleNexScreen).
 */
private fun NavGraphBuilder.registrationGraph(navController: NavHostController) {
    // Navigating to REGISTRATION_GRAPH opens registrationRoute, which must be registered inside.
    // Navigating straight to any inner route also puts this graph's own entry on the back stack,
    // which is the entry chooseCountryRoute looks up.
    navigation(startDestination = "registrationRoute", route = REGISTRATION_GRAPH) {
        accountRegistrationRoutes(navController)
    }
}

/**
 * All other routes: home, account, sharing, rental, taxi, wallet,
 * subscriptions, history, support and the system dialogs.
 */
private fun NavGraphBuilder.rootGraph(navController: NavHostController) {
    // These account routes are registered at root level, outside REGISTRATION_GRAPH.
    accountRoutes(navController)
    // The content is passed as a ready lambda instead of a trailing block; it receives the
    // AnimatedContentScope as receiver and the back stack entry, which carries the route's
    // arguments.
    composable("homeRoute", content = HomeScreenComposables.globalContent)
    // The entry is handed on, and its arguments hold the argumentPlaceholder value. A path
    // argument fills exactly one path segment, so it cannot contain an unencoded slash.
    composable("mandatoryUpdateRoute/{argumentPlaceholder}") { MandatoryUpdateScreens.mandatoryUpdateContent(it) }
    homeMapRoutes()
    rentalRoutes()
    subscriptionsLoyaltyHistoryRoutes()
    walletRoutes()
    helpRoutes()
    sharingRideRoutes()
    idVerificationRoutes()
}

/**
 * Home map and sharing: the location rationale dialog, the zone info and add-on info
 * sheets, the vehicle pricing screens and the location-required screen.
 */
private fun NavGraphBuilder.homeMapRoutes() {
    // Registered with composable, not dialog: it becomes the current full-screen destination and
    // takes part in the NavHost's transitions, and the screen under it leaves composition.
    composable("locationRationaleRoute") { RationaleComposables.rationaleComposable(it) }
    // Sheet routes come from sheetnavigation's bottomSheet builder; each content lambda passes on
    // its receiver and the entry.
    bottomSheet("zoneInfoRoute/{argumentPlaceholder}") { SelectionPreviewCache.previewLambda(this, it) }
    bottomSheet("addonInfoRoute/{argumentPlaceholder}") { addonInfoPreview(it) }
    bottomSheet("belmeTraRoute/{argumentPlaceholder}") { BelmeTraPreviews.screenLambda(this, it) }
    // vehiclePricingV2Route and vehiclePricingRoute are separate destinations with separate
    // screens, so the prefix in the caller's route string decides which one opens; neither screen
    // is given the entry.
    composable("vehiclePricingV2Route/{argumentPlaceholder}") { VehiclePricingScreen() }
    composable("vehiclePricingRoute/{argumentPlaceholder}") { VehiclePricingRoute() }
}

/**
 * Car rental: the rental zone list (pick-up or return), the date and time dialog, the
 * cars free for the chosen zones and dates, and the cancel-booking dialog; the rental home
 * (RentalHomeView) opens them.
 */
private fun NavGraphBuilder.rentalRoutes() {
    // Rental routes need no controller; the content lambdas receive the scope and the entry.
    composable("rentSelectLocationRoute/{argumentPlaceholder}") { RentalLocationLambdas.screenContent(this, it) }
    composable("calendarRoute/{argumentPlaceholder}") { TopBarComposables.topBarLambda(this, it) }
    // The car list is a sheet, while the location list and the date picker are full screens.
    bottomSheet("carListRoute/{argumentPlaceholder}") { CarListComposableSingletons.listItemLambda(this, it) }
    // No argument placeholder: this route is reached by its bare name and carries no arguments.
    composable("cancelBookingRoute") { cancelBookingContent(it) }
}

/**
 * Subscriptions, loyalty and ride history, with the transitions their screens'
 * files give: subscriptionsRoute/{argumentPlaceholder} (SubscriptionRoute), subscriptionsFaqRoute
 * (FaqScreen), cancelSubscriptionRoute/{argumentPlaceholder} (the cancel dialog), loyaltyRoute
 * (LoyaltyRoute), rideHistoryListRoute/{argumentPlaceholder} (RideHistoryListScreen) and
 * rideHistoryDetailsRoute/{argumentPlaceholder} (RideHistoryDetailsScreen).
 */
private fun NavGraphBuilder.subscriptionsLoyaltyHistoryRoutes() {
    // Four different lambdas: exit and pop-enter are the FAQ filters, enter and pop-exit the
    // providers, so a push and a pop animate differently. Any of them returning null uses the
    // NavHost default.
    composable(
        "subscriptionsRoute/{argumentPlaceholder}",
        enterTransition = EnterTransitionProvider,
        exitTransition = FaqRouteExitFilter,
        popEnterTransition = FaqRouteEnterFilter,
        popExitTransition = ExitTransitionProvider,
        content = AreaPreviews.areaListPreview,
    )
    // Exit is not given, so it is null and the NavHost default applies when another screen covers
    // the FAQ. Pop-enter defaults to the enter lambda, so returning to the FAQ plays
    // RouteEnterTransition again.
    composable(
        "subscriptionsFaqRoute",
        enterTransition = RouteEnterTransition,
        popExitTransition = RouteExitTransition,
        content = SubscriptionsFaqContent.faqContent,
    )
    // Dialog destinations have no transitions; they show in a dialog window, and the last
    // composable destination stays visible and composed underneath.
    dialog("cancelSubscriptionRoute/{argumentPlaceholder}", content = CancelSubscriptionComposables.screenContent)
    // No argument; LoyaltyRoute is called without the entry.
    composable("loyaltyRoute") { LoyaltyRoute() }
    // All four transitions are set separately, so pushing the details screen over the list and
    // popping back can use different animations.
    composable(
        "rideHistoryListRoute/{argumentPlaceholder}",
        enterTransition = RideHistoryArgsLambda,
        exitTransition = RideHistoryDetailsRouteLambda,
        popEnterTransition = RideHistoryDetailsBackStackLambda,
        popExitTransition = RideHistoryDetailsIdLambda,
        content = RideHistorySingletons.listComposable,
    )
    // No transitions given: the details screen enters and leaves with the NavHost defaults, while
    // the list's own exit and pop-enter lambdas animate the list.
    composable("rideHistoryDetailsRoute/{argumentPlaceholder}") { RideHistoryDetailsScreen() }
}

/**
 * Wallet and payments: the wallet, its dialogs (payment success, add a card, the
 * card-saving cost, card added, delete card, delete a corporate account), the promo code.
 */
private fun NavGraphBuilder.walletRoutes() {
    // The wallet screen's content comes as a function value under its fully qualified name, so no
    // import is needed for it.
    composable("walletRoute/{argumentPlaceholder}", content = px.ParseComposer)
    // The payment dialogs below pass only the entry; dialog content has no AnimatedContentScope
    // receiver.
    dialog("paymentSuccessRoute/{argumentPlaceholder}") { paymentsuccess.PaymentSuccessComposables.composableCache(it) }
    dialog("garviTecRoute/{argumentPlaceholder}") { garvitec.GarviTecScreen() }
    dialog("fenbeTroRoute/{argumentPlaceholder}") { fenbetro.FenbeTroComposables.previewLambda(it) }
    dialog("paymentCardAddedRoute/{argumentPlaceholder}") { app.util.previewContent(it) }
    // No argument placeholder, so the delete-card dialog is reached by its bare name.
    dialog("deleteCardRoute") { app.deletecard.ui.DeleteCardComposableSingletons.deleteCardLambda(it) }
    dialog("deleteRenlaLorRoute/{argumentPlaceholder}") { ev.DeleteScreenComposables.previewContent(it) }
    // A full screen destination without arguments.
    composable("addPromoCodeRoute", content = app.addpromocode.AddPromoCodePreview.previewContent)
    // Registered from inside walletRoutes, so the payment routes exist whenever the wallet routes
    // do.
    walletPaymentRoutes()
}

/**
 * Wallet and payments, the rest: the payment methods screen (with iDEAL and
 * Bancontact), with the transitions its files give; the provider's hosted payment page; the corporate accounts
 * (the list and an account's form, with its transitions); inviting friends.
 */
@Suppress("UNCHECKED_CAST")
private fun NavGraphBuilder.walletPaymentRoutes() {
    // The casts are unchecked: generic types are erased, so at runtime only the function type is
    // checked, which is what the @Suppress covers. Pop-exit is not given and so defaults to the
    // exit lambda.
    composable(
        "paymentMethodRoute/{argumentPlaceholder}",
        enterTransition = paymentmethod.HomeRouteCheck as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
        exitTransition = paymentmethod.PaymentRoutePopUpPredicate as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
        popEnterTransition = paymentmethod.PaymentRoutePredicate as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
    ) { paymentmethod.paymentMethodLambda(this, it, currentComposer, 0) }
    // The hosted payment page's content is a ready lambda, passed whole.
    composable("webPaymentRoute/{argumentPlaceholder}", content = app.util2.PaymentScreenHolder.paymentScreenLambda)
    composable("dalleTecRoute/{argumentPlaceholder}") { dalletec.screen.DalleTecScreen() }
    // Same unchecked casts as the payment method route, here with all four transitions set.
    composable(
        "renlaLorRoute/{argumentPlaceholder}",
        enterTransition = app.renlalor.PaymentMethodEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
        exitTransition = app.renlalor.PaymentMethodExitTransitionIfMatch as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
        popEnterTransition = app.renlalor.PaymentMethodEnterTransitionIfMatch as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
        popExitTransition = app.renlalor.PaymentMethodExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
    ) { app.renlalor.renlaLorComposableLambda(this, it, currentComposer, 0) }
    // Only enter and exit are set; pop-enter and pop-exit default to them, so the pop animations
    // repeat these two.
    composable(
        "sharePromoCodeRoute",
        enterTransition = app.promocode.ui.EnterTransitionLambda as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
        exitTransition = app.promocode.ui.ExitTransitionLambda as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
    ) { app.promocode.ui.PromoComposables.contentLambda(this, it, currentComposer, 0) }
}

/**
 * Help and system dialogs: the support hub, tutorials, the in-app web page (screens,
 * with the code's own transitions) and the api-error, general-error, no-internet, selection and
 * no-camera dialogs (dialog destinations: their content lambdas take only the back stack entry).
 */
private fun NavGraphBuilder.helpRoutes() {
    // Each lambda casts whatever the call returns; null means the NavHost default, and a non-null
    // value of another type throws ClassCastException when the NavHost asks for the transition.
    composable(
        "supportRoute/{argumentPlaceholder}",
        enterTransition = { BackStackEntryMapper(this) as EnterTransition? },
        exitTransition = { TutorialOrWebViewFilter(this) as ExitTransition? },
        popEnterTransition = { TutorialOrWebViewMatcher(this) as EnterTransition? },
        popExitTransition = { DestinationMapper(this) as ExitTransition? },
        content = supportScreen,
    )
    // The tutorial's content is the code's composable-lambda instance: invoked with the composer.
    composable("tutorialRoute/{argumentPlaceholder}") { TutorialScreenLambdas.tutorialLambda(this, it, currentComposer, 0) }
    // Exit is not given and so is null, giving the NavHost default when something opens over the
    // web view; pop-enter defaults to the enter lambda.
    composable(
        "webViewRoute/{argumentPlaceholder}",
        enterTransition = { WebViewBarsLambda(this) as EnterTransition? },
        popExitTransition = { WebViewInsetsLambda(this) as ExitTransition? },
    ) { WebViewComposables.previewLambda(this, it) }
    // CloseButtonContent() is called first, and the value it returns is then invoked with the
    // entry.
    dialog("apiErrorRoute/{argumentPlaceholder}") { CloseButtonContent()(it) }
    // No argument: the general error dialog is reached by its bare name.
    dialog("generalErrorRoute") { GeneralErrorComposables.generalErrorPreviewLambda(it) }
    // The code has no route string for the no-internet dialog; its content lambda and its
    // single-top options (app/nointernet/SetFlagLambda) are registered under this one.
    dialog("noInternetRoute") { NoInternetComposables.noInternetPreview(it) }
    // The selection dialog gets the entry, whose arguments hold the placeholder value.
    dialog("selectionRoute/{argumentPlaceholder}") { SelectionScreenCache.screenLambda(it) }
    // The route string comes from CameraViewModel's constant; any navigating call has to use the
    // same constant, or the route will not match.
    dialog(CameraViewModel.NO_CAMERA_FOUND_ROUTE) { NoCameraComposables.noCameraContent(it) }
}

/**
 * Account and onboarding, inside the registration graph (their ViewModels share the graph's
 * RegistrationViewModel): registration, login, phone confirmation, country, ID photos.
 */
private fun NavGraphBuilder.accountRegistrationRoutes(navController: NavHostController) {
    // The graph's start destination; it gets the controller as well as the entry.
    composable("registrationRoute") { RegistrationScreenContent(navController, it) }
    // RegistrationScreenRoute(navController) yields the content, which is then invoked with this
    // scope and the entry.
    composable("loginRoute") { RegistrationScreenRoute(navController)(this, it) }
    // The argumentPlaceholder value reaches the screen through the entry's arguments.
    composable("phoneConfirmationRoute/{argumentPlaceholder}", content = PhoneConfirmationComposables.previewContent)
    // getBackStackEntry throws if REGISTRATION_GRAPH is not on the back stack, so this route only
    // works when reached within the registration graph. remember keyed on the entry repeats the
    // lookup only when the entry changes, not on every recomposition.
    composable("chooseCountryRoute") { entry ->
        val graphEntry = remember(entry) { navController.getBackStackEntry(REGISTRATION_GRAPH) }
        // A view model obtained from the graph's entry is scoped to that entry, so every screen
        // that asks the same entry gets the same instance until the graph is popped.
        ChooseCountryScreen(registrationViewModel = hiltViewModel(graphEntry))
    }
    // The content lambda is given the scope and the entry.
    composable("scanIdRoute") { ScanIdPreviews.preview(this, it) }
}

/**
 * Account routes reached from the home screen's side menu and from registration: the legal
 * documents and their web view, the profile and its rows (language, delete account), fleets.
 */
private fun NavGraphBuilder.accountRoutes(navController: NavHostController) {
    // A dialog whose content is reached through the GalleNexContent import alias.
    dialog("galleNexRoute", content = GalleNexContent.`lambda-1`)
    // The profile's content is called with the scope and the entry.
    composable("profileRoute") { ProfileScreenLambda(this, it) }
    // The change-language dialog is a dialog destination and takes nothing from the route.
    dialog("changeLanguageRoute") { ChangeLanguageScreen() }
    dialog("deleteAccountRoute", content = DeleteAccountDestination.content)
    // The fleet list is a full screen destination; joining a fleet opens as a dialog over it.
    composable("selectFleetRoute", content = fleetSelectContent)
    dialog("joinFleetRoute", content = FleetJoinComposables.joinScreenLambda)
}

/**
 * Taxi: where to go (the home's taxi view model shared through the home entry), the
 * schedule picker, the driver's info, cancelling the active ride, the scheduled rides and
 * cancelling one of them.
 */
private fun NavGraphBuilder.taxiRoutes(navController: NavHostController) {
    // The route's content needs the controller, so TaxiHomeScreenContent is built from it and then
    // invoked. Pop-enter and pop-exit default to the enter and exit lambdas.
    composable(
        "taxiWhereToGoRoute/{argumentPlaceholder}",
        enterTransition = { SlideHorizontalEnterSpec(this) as EnterTransition? },
        exitTransition = { SlideHorizontalExitSpec(this) as ExitTransition? },
    ) { TaxiHomeScreenContent(navController).invoke(this, it, currentComposer, 0) }
    // No transitions given, so the schedule picker uses the NavHost defaults.
    composable("taxiCalendarRoute/{argumentPlaceholder}") { ScheduledPickerPreview(this, it, currentComposer, 0) }
    // No casts here: these calls already return a type that the transition parameters accept. Pops
    // reuse the same two lambdas.
    composable(
        "taxiDriverInfoRoute/{argumentPlaceholder}",
        enterTransition = { MeasureFirstPass(this) },
        exitTransition = { MeasureSecondPass(this) },
        content = DriverInfoPreviews.previewContent,
    )
    // The cancel dialogs pass only the entry, whose arguments hold the placeholder value.
    dialog("cancelTaxiRideRoute/{argumentPlaceholder}") { CancelTaxiRideScreenHolder.screenLambda(it) }
    // A sheet with no argument, reached by its bare name.
    bottomSheet("taxiElriRelRoute") { ScheduledRideSingletons.preview(this, it) }
    dialog("cancelTaxiBookingRoute/{argumentPlaceholder}") { CancelTaxiBookingPreviewHolder.previewLambda(it) }
}

/**
 * A sharing ride: the start-ride screen with its short tutorial, the cancel-reservation
 * dialog, the end-ride screen and its parking photos, the rate-ride screen (with its transitions
 * towards sharing the promo code), the store-rating dialog and the ride-blocked (insufficient
 * funds) dialog, the sheet for typing a vehicle's code and the scanner of a vehicle's QR code.
 */
private fun NavGraphBuilder.sharingRideRoutes() {
    // The start-ride screen is called with no parameters; nothing from the entry is passed to it
    // here.
    composable("startRideRoute/{argumentPlaceholder}") { StartRideScreen() }
    // The dialog's content is a ready lambda taking the entry.
    dialog("cancelReservationRoute/{argumentPlaceholder}", content = CancelDialogLambdas.dialogLambda)
    // The end-ride content is a ready lambda.
    composable("endRideRoute/{argumentPlaceholder}", content = EndRideComposables.endRideComposable)
    // CydeZoScreen is called without the entry.
    composable("cydeZoRoute/{argumentPlaceholder}") { CydeZoScreen() }
    // Enter is not given, so the screen opens with the NavHost default; pop-exit defaults to the
    // exit lambda, so leaving by back also uses SharePromoCodeRouteFilter.
    composable(
        "rateRideRoute/{argumentPlaceholder}",
        exitTransition = { SharePromoCodeRouteFilter(this) as ExitTransition? },
        popEnterTransition = { SharePromoCodeRouteMatcher(this) as EnterTransition? },
        content = rateRideScreen,
    )
    // A dialog with no argument, reached by its bare name.
    dialog("rateRideGooglePlayRoute", content = RateRideComposableSingletons.rateRideLambda)
    // The insufficient-funds dialog passes only the entry to its content.
    dialog("insufficientFundsRoute/{argumentPlaceholder}") { InsufficientFundsContentHolder.composableContent(it) }
    // A sheet whose content is passed as a ready lambda.
    bottomSheet("codeInputRoute/{argumentPlaceholder}", content = PreviewScreens.screenPreview)
    // Pop-enter and pop-exit default to these two lambdas, so returning to the scanner and leaving
    // it by back reuse them.
    composable(
        "scanCodeRoute/{argumentPlaceholder}",
        enterTransition = { ScanCodePopUpLambda(this) as EnterTransition? },
        exitTransition = { ScanCodeNavigateLambda(this) as ExitTransition? },
    ) { scanCodeLambda(this, it, currentComposer, 0) }
}

/**
 * Identity verification: the verification-required dialog (its button fetches
 * the token and launches the verification SDK) and the verification-in-progress dialog, with the
 * code's own content lambdas.
 */
private fun NavGraphBuilder.idVerificationRoutes() {
    // The dialog's content lambda is passed as a function value.
    dialog("idVerificationRequiredRoute/{argumentPlaceholder}", content = idverification.themePreviewContent)
    // No argument placeholder, so this dialog is reached by its bare name.
    dialog("idVerificationInProgressRoute", content = app.ui.idverification.IdVerificationSingletons.screenComposable)
}
