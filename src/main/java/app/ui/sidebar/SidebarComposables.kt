/*
 * Builds the slide-in sidebar in Jetpack Compose: a header with logo and tagline, a column of menu
 * rows, and an optional referral button at the bottom. SidebarRoute collects localization,
 * settings, user and session-preference flows from SidebarViewModel and turns them into plain
 * values and click callbacks. It passes them to SidebarContent, which lays out the rows through
 * MenuItem, SidebarHeader and GetFreeRidesButton. Most callbacks close the sidebar and then send a
 * NavigationEvent to the view model's dispatcher, so navigation happens only in SidebarRoute and
 * the lower composables stay stateless.
 */
package app.ui.sidebar

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import app.ui.components.AnchoredDraggable
import app.ui.components.StyledButton
import coil.compose.AsyncImage
import java.net.URLEncoder
import core.data.app.Localization
import moin.app.R
import app.ui.navigation.NavigationEvent
import app.ui.atom.LocalAtomColorScheme
import tormevan.app.data.app.RiderSettings
import tormevan.app.data.user.Fleet
import tormevan.app.data.user.User
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs
import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.app.ui.screens.support.SupportArgs
import app.navigation.support.SupportRouteBuilder
import app.ui.base.rememberLocalized

/**
 * Draws one clickable sidebar row: an icon, a one-line title, an optional price badge on the right
 * and an optional second line. The badge needs both badgeValue and badgeText: the number only
 * picks the colour and the text is what is shown.
 */
@Composable
fun MenuItem(
    title: String,
    subtitle: String? = null,
    iconRes: Int,
    onClick: () -> Unit,
    badgeValue: Float? = null,
    badgeText: String? = null,
) {
    // clickable comes before padding, so the whole padded row, at least 56dp tall, responds to
    // taps and not just the text.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = 24.dp, vertical = 16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAtomColorScheme.current.sidebarIconColor,
            )

            // weight(1f) lets the title take the width left after the icon, which pushes any badge
            // to the right edge.
            AnchoredDraggable(
                label = title,
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                color = LocalAtomColorScheme.current.sidebarTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium,
            )

            // A zero balance counts as positive: 0f >= 0f picks the positive colour, and only
            // values below zero get the negative one.
            if (badgeValue != null && badgeText != null) {
                StyledButton(
                    modifier = Modifier.widthIn(max = 150.dp).padding(start = 8.dp),
                    text = badgeText,
                    color = if (badgeValue >= 0f) LocalAtomColorScheme.current.sidebarPositivePriceColor else LocalAtomColorScheme.current.sidebarNegativePriceColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    maxLines = 1,
                )
            }
        }

        // Both null and "" hide the second line, so a caller can pass an empty subtitle to get a
        // single-line row.
        if (!subtitle.isNullOrEmpty()) {
            // The 36dp start padding equals the 24dp icon plus the title's 12dp start padding, so
            // the subtitle lines up under the title. The -3dp offset pulls it closer to the title.
            AnchoredDraggable(
                label = subtitle,
                modifier = Modifier.padding(start = 36.dp).offset(y = (-3).dp),
                color = LocalAtomColorScheme.current.sidebarTextColor.copy(alpha = 0.5f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    }
}

/**
 * Draws a full-width call-to-action bar with centred text and a trailing icon, both in the
 * share-button text colour.
 */
@Composable
fun GetFreeRidesButton(
    label: String,
    onClick: () -> Unit,
) {
    val palette = LocalAtomColorScheme.current
    // The background is set before navigationBarsPadding, so the colour fills the navigation-bar
    // inset behind the button. clickable comes after the inset, so only the content area above the
    // inset takes taps.
    Row(
        modifier = Modifier
            .background(palette.sidebarShareButtonBackgroundColor)
            .navigationBarsPadding()
            .clickable { onClick() }
            .heightIn(min = 55.dp)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val contentColor = LocalAtomColorScheme.current.sidebarShareButtonTextColor
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = contentColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            maxLines = 1,
            style = MaterialTheme.typography.headlineMedium,
        )
        Icon(
            painter = painterResource(R.drawable.ic_get_free_riders),
            contentDescription = null,
            tint = contentColor,
        )
    }
}

/**
 * Shows an optional remote logo and a single line of tagline text, centred at the top of the
 * sidebar.
 */
@Composable
fun SidebarHeader(
    label: String?,
    logoHeight: Int?,
    logoUrl: String?,
) {
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo needs a non-empty URL and a height. With a null height nothing is drawn,
        // because the image has no size of its own to fall back on here.
        if (logoUrl != null && logoUrl.isNotEmpty() && logoHeight != null) {
            AsyncImage(
                model = logoUrl,
                contentDescription = null,
                modifier = Modifier.height(logoHeight.dp),
            )
        }
        val sloganText = stringResource(R.string.sidebar_slogan)
        // The text is label when it is non-null and the slogan resource otherwise. It is dropped
        // only when label is null and the slogan is empty. A non-null but empty label still takes
        // precedence and renders an empty line.
        if (label != null || sloganText.isNotEmpty()) {
            val displayText = label ?: sloganText
            Text(
                text = displayText,
                modifier = Modifier.padding(top = 5.dp),
                color = LocalAtomColorScheme.current.sidebarPoweredByTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    }
}

/**
 * Lays out the whole sidebar from plain values. Loyalty, subscription and fleet rows appear only
 * while sessionState is exactly "SHARING" and their own condition holds. Wallet, ride history,
 * support and profile rows are always shown.
 */
@Composable
fun SidebarContent(
    localization: Localization,
    onClose: () -> Unit,
    poweredByText: String?,
    logoHeight: Int?,
    logoUrl: String?,
    referralEnabled: Boolean,
    subscriptionInSidebar: Boolean,
    loyaltyInSidebar: Boolean,
    totalAmount: Float?,
    totalAmountText: String?,
    onWalletClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    onLoyaltyClick: () -> Unit,
    onRideHistoryClick: () -> Unit,
    onSupportClick: () -> Unit,
    onProfileClick: () -> Unit,
    onFleetClick: () -> Unit,
    fleets: List<Fleet>?,
    fleetId: Int?,
    sessionState: String?,
) {
    // The panel takes 80% of the available width. verticalScroll lets the rows scroll when they do
    // not fit the height.
    Column(
        modifier = Modifier
            .background(LocalAtomColorScheme.current.sidebarBgColor)
            .fillMaxWidth(0.8f)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
    ) {
        val density = LocalDensity.current
        // Converts the status-bar top inset from pixels to dp and adds 8dp of breathing room. For
        // example, a 24dp inset gives a 32dp top box.
        val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() } + 8.dp
        val isLightBackground = LocalAtomColorScheme.current.sidebarBgColor.luminance() > 0.5f
        val view = LocalView.current
        // Starts as null, so on the first frame the scrim below is transparent. It turns dark only
        // after the SideEffect has read the window's real status-bar appearance.
        val isLightStatusBar = remember { mutableStateOf<Boolean?>(null) }
        // Runs after each successful composition and reads the current status-bar icon appearance
        // from the window. Writing the state triggers a recomposition, which picks the scrim
        // colour.
        SideEffect {
            val window = (view.context as Activity).window
            isLightStatusBar.value = WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars
        }
        // Dims the status bar area so light status bar icons stay visible on a light background
        val scrimColor = if (isLightBackground && isLightStatusBar.value == false) {
            Color.Black.copy(alpha = 0.4f)
        } else {
            Color.Transparent
        }
        // Sits behind the status bar. The gradient fades from the scrim colour at the top to
        // transparent over statusBarHeight.
        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(scrimColor, Color.Transparent)))
                .height(statusBarHeight)
                .fillMaxWidth(),
        )

        SidebarHeader(
            label = poweredByText,
            logoHeight = logoHeight,
            logoUrl = logoUrl,
        )

        Spacer(modifier = Modifier.height(45.dp))

        // The wallet row carries the balance badge: totalAmount decides the colour sign and
        // totalAmountText is the label. If either is null, the row shows no badge.
        MenuItem(
            title = rememberLocalized(localization, "menu.wallet"),
            subtitle = null,
            iconRes = R.drawable.ic_wallet,
            onClick = onWalletClick,
            badgeValue = totalAmount,
            badgeText = totalAmountText,
        )

        // sessionState is compared to the literal "SHARING". Any other value, including null,
        // hides this row and the subscription and fleet rows.
        if (loyaltyInSidebar && sessionState == "SHARING") {
            MenuItem(
                title = localization.translate("menu.loyalty"),
                subtitle = null,
                iconRes = R.drawable.hart,
                onClick = onLoyaltyClick,
                badgeValue = null,
                badgeText = null,
            )
        }

        if (subscriptionInSidebar && sessionState == "SHARING") {
            MenuItem(
                title = localization.translate("menu.subscription"),
                subtitle = null,
                iconRes = R.drawable.subscriptions,
                onClick = onSubscriptionClick,
                badgeValue = null,
                badgeText = null,
            )
        }

        MenuItem(
            title = localization.translate("menu.ride.history"),
            subtitle = null,
            iconRes = R.drawable.ic_history,
            onClick = onRideHistoryClick,
            badgeValue = null,
            badgeText = null,
        )

        MenuItem(
            title = localization.translate("menu.support"),
            subtitle = null,
            iconRes = R.drawable.ic_support,
            onClick = onSupportClick,
            badgeValue = null,
            badgeText = null,
        )

        MenuItem(
            title = localization.translate("menu.profile"),
            subtitle = null,
            iconRes = R.drawable.ic_profile,
            onClick = onProfileClick,
            badgeValue = null,
            badgeText = null,
        )

        // The fleet row also needs at least one fleet. A null or empty list hides it even in the
        // "SHARING" state.
        if (sessionState == "SHARING" && !fleets.isNullOrEmpty()) {
            // Looks up the title of the fleet whose id matches fleetId. It is recomputed only when
            // fleets or fleetId change. If no fleet matches, or fleetId is null, the name is ""
            // and MenuItem shows no subtitle.
            val fleetName = remember(fleets, fleetId) {
                fleets.firstOrNull { it.id == fleetId }?.title.orEmpty()
            }
            MenuItem(
                title = localization.translate("menu.fleet"),
                subtitle = fleetName,
                iconRes = R.drawable.ic_fleet,
                onClick = onFleetClick,
                badgeValue = null,
                badgeText = null,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // The referral button gets onClose as its click handler. In SidebarRoute, that callback
        // both closes the sidebar and opens the share-promo-code route.
        if (referralEnabled) {
            GetFreeRidesButton(
                label = rememberLocalized(localization, "get.free.rides"),
                onClick = onClose,
            )
        }
    }
}

/**
 * Connects SidebarContent to app state and navigation. Missing settings default every flag to
 * false, and a missing user leaves the balance and fleets null. Wallet and subscription clicks are
 * wrapped in actions passed to logger.runIfVerified. The other destinations close the sidebar
 * first and then navigate with launchSingleTop, so tapping an already open destination does not
 * stack a second copy.
 */
@Composable
fun SidebarRoute(
    viewModel: SidebarViewModel,
    onClose: () -> Unit,
    sessionRoute: String,
) {
    val localizationArg by viewModel.settingsProvider.localizations.collectAsStateWithLifecycle()
    val settingsArg by viewModel.userRepository.currentSettings.collectAsStateWithLifecycle()
    val userArg by viewModel.analytics.user.collectAsStateWithLifecycle()
    // Session preferences have no current value before the first emission, so initialValue = null
    // keeps fleetId null until they load.
    val sessionArg by viewModel.sessionStore.getPreferences().collectAsStateWithLifecycle(initialValue = null)

    // For ride history, the RideHistoryListArgs JSON has "%" and "+" pre-escaped and is then
    // URL-encoded before replacing the placeholder. For example, "a+b" in the JSON becomes "a%2Bb"
    // and then "a%252Bb", because URLEncoder also encodes braces and quotes, such as "{" to "%7B".
    // Support instead builds its route through SupportRouteBuilder from SupportArgs(sessionRoute).
    // sessionRoute is also passed as sessionState, which drives the "SHARING" checks in
    // SidebarContent.
    SidebarContent(
        localization = localizationArg,
        onClose = {
            onClose()
            viewModel.dispatcher.navigate(
                NavigationEvent.NavigateTo(
                    "sharePromoCodeRoute",
                    navOptions { launchSingleTop = true },
                    null
                )
            )
        },
        poweredByText = settingsArg?.sidebarPoweredByText,
        logoHeight = settingsArg?.sidebarLogoHeight,
        logoUrl = settingsArg?.sidebarLogoUrl,
        referralEnabled = settingsArg?.isReferralEnabled ?: false,
        subscriptionInSidebar = settingsArg?.subscriptionInSidebar ?: false,
        loyaltyInSidebar = settingsArg?.loyaltyInSidebar ?: false,
        totalAmount = userArg?.totalAmountUnformatted,
        totalAmountText = userArg?.totalAmount,
        onWalletClick = {
            viewModel.logger.runIfVerified(NavigateToWalletAction(sessionRoute, onClose, viewModel))
        },
        onSubscriptionClick = {
            viewModel.logger.runIfVerified(NavigateToSubscriptionsAction(onClose, viewModel))
        },
        onLoyaltyClick = {
            onClose()
            viewModel.dispatcher.navigate(
                NavigationEvent.NavigateTo(
                    "loyaltyRoute",
                    navOptions { launchSingleTop = true },
                    null
                )
            )
        },
        onRideHistoryClick = {
                onClose()
                val route = "rideHistoryListRoute/{argumentPlaceholder}"
                val argExpression = RideHistoryListArgs(sessionRoute)
                // Route arguments are passed as URL-encoded JSON
                val encodedArg = Moshi.Builder().build()
                    .adapter(RideHistoryListArgs::class.java)
                    .toJson(argExpression)
                    .replace("%", "%25")
                    .replace("+", "%2B")
                val finalRoute = route.replace(
                    "{argumentPlaceholder}",
                    URLEncoder.encode(encodedArg, "utf-8")
                )
            viewModel.dispatcher.navigate(
                NavigationEvent.NavigateTo(
                    finalRoute,
                    navOptions { launchSingleTop = true },
                    null
                )
            )
        },
        onSupportClick = {
                onClose()
                viewModel.dispatcher.navigate(
                    SupportRouteBuilder.route(
                        SupportArgs(sessionRoute)
                    )
                )
        },
        onProfileClick = {
            onClose()
            viewModel.dispatcher.navigate(
                NavigationEvent.NavigateTo(
                    "profileRoute",
                    navOptions { launchSingleTop = true },
                    null
                )
            )
        },
        onFleetClick = {
            onClose()
            viewModel.dispatcher.navigate(
                NavigationEvent.NavigateTo(
                    "selectFleetRoute",
                    navOptions { launchSingleTop = true },
                    null
                )
            )
        },
        fleets = userArg?.fleets,
        fleetId = sessionArg?.userFleetId,
        sessionState = sessionRoute,
    )
}
