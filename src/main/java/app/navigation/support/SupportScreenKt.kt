/*
 * Renders a support screen that lists contact options and turns a tap on one into the matching
 * action. SupportScreen collects the localization and the item list from the view model. It builds
 * a click handler that branches on the item subtype to send navigation events, launch external
 * intents or start a chat provider, and hands both to SupportContent. SupportContent shows a
 * loading animation until the list is non-empty, then a scrolling column of SupportItem rows.
 * SupportItem draws one rounded, shadowed, clickable row with an icon looked up in ShortcutType
 * and a single-line title.
 */
package app.navigation.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import moin.app.R
import tormevan.app.data.support.CallSupportScreenItem
import tormevan.app.data.support.ChatSupportScreenItem
import tormevan.app.data.support.EmailSupportScreenItem
import tormevan.app.data.support.TutorialSupportScreenItem
import tormevan.app.data.support.WebSupportScreenItem
import tormevan.app.ui.screens.support.SupportViewModel
import tormevan.app.ui.screens.tutorial.TutorialArgs
import tormevan.app.ui.screens.webview.WebViewArgs
import app.ui.navigation.NavigationEvent
import app.tutorial.ui.TutorialRoute
import webview.WebViewNavigation
import webview.WebViewNavOptionsLambda
import androidx.navigation.navOptions
import app.ui.theme.ColorPalette
import app.ui.base.previewNavBarDark
import app.ui.base.applyStatusBarStyle
import app.ui.base.rememberLocalized
import app.ui.components.HeaderBar
import app.ui.components.LoadingAnimation
import app.ui.components.ScrollShadow
import androidx.compose.foundation.layout.navigationBarsPadding
import app.extensions.ShadowDrawLambda
import app.home.shortcuts.ShortcutType
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.support.AnalyticsLogger
import app.support.IntercomDisplayMessengerAction
import app.support.ZendeskChatSetup
import app.support.ZendeskChatStartAction
import support.SupportScreenItemType
import supportscreen.SupportScreenItem
import core.data.app.Localization

@Composable
fun SupportScreen(model: SupportViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // The collected Localization serves both as the strings passed to SupportContent and as the
    // source of the translated email subject below.
    val navigator by model.navigator.localization().collectAsStateWithLifecycle()
    val items by model.items.collectAsStateWithLifecycle()

    // Leaving the screen sends a pop-up-to event keyed by the support route pattern, with true as
    // its second argument, instead of popping a single entry.
    fun onBack() = model.events.sendEvent(NavigationEvent.PopBackStackUpTo("supportRoute/{argumentPlaceholder}", true))

    fun onItemClick(item: SupportScreenItem) {
        // Dispatch is by runtime subtype, so any SupportScreenItem subtype not listed here falls
        // into the else branch and the tap is ignored.
        when (item) {
            is TutorialSupportScreenItem -> {
                val args = TutorialArgs(model.args.controlFlow)
                model.events.sendEvent(TutorialRoute.toDestination(args))
            }
            is ChatSupportScreenItem -> {
                // Chat opens only when the session holds a user; with no user the tap does
                // nothing.
                val user = model.sessionState.value
                if (user != null) {
                    // The AnalyticsLogger path takes precedence, so when it is enabled the Zendesk
                    // setup is never consulted. When neither is available, nothing happens.
                    if (AnalyticsLogger.ENABLED) {
                        AnalyticsLogger.runIfEnabled(IntercomDisplayMessengerAction)
                    } else if (ZendeskChatSetup.configured) {
                        // The user is applied to the chat setup before the start action runs, so
                        // the chat begins with that user's details.
                        ZendeskChatSetup.configureChatUserFrom(user)
                        ZendeskChatStartAction(context).invoke()
                    }
                }
            }
            is WebSupportScreenItem -> {
                val data = item.data
                val url = data.url
                if (url.startsWith("tg://") || url.startsWith("whatsapp://") || url.startsWith("viber://")) {
                    try {
                        // If no installed app handles the scheme, the exception is logged and
                        // reported to Crashlytics and the user sees no feedback.
                        context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                } else {
                    // The page title shown by the web view comes from the item data, not from the
                    // localization.
                    val viewArgs = WebViewArgs(url, data.title)
                    val webRoute = WebViewNavigation.buildWebViewDestination(
                        viewArgs,
                        navOptions(
                            WebViewNavOptionsLambda
                        )
                    )
                    model.events.sendEvent(webRoute)
                }
            }
            is EmailSupportScreenItem -> {
                // ACTION_SEND with a text/plain type lets any app that accepts plain text handle
                // the message, not only mail clients.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "text/plain"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(item.data.email))
                // The subject is set only when a vehicle name is present. For example, if
                // "feedback.subject" translates to "Feedback" and the vehicle is "Van 3", the
                // subject is "Feedback - Van 3".
                if (model.args.vehicleName != null)
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s - %s", navigator.translate("feedback.subject"), model.args.vehicleName))
                try {
                    // getPackageInfo throws NameNotFoundException when Gmail is not installed. In
                    // that case setPackage is skipped and the system resolves the intent among all
                    // matching apps.
                    context.packageManager.getPackageInfo("com.google.android.gm", PackageManager.GET_ACTIVITIES)
                    emailIntent.setPackage("com.google.android.gm")
                } catch (_: PackageManager.NameNotFoundException) {
                } // try open in Gmail if existed
                try {
                    // Launch failures are logged and reported rather than crashing the screen.
                    context.startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            is CallSupportScreenItem -> {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call, so no call permission is involved. This branch catches any
                    // Exception, which is broader than the other branches.
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    callIntent.data = "tel:${item.data.phone}".toUri()
                    context.startActivity(callIntent)
                } catch (e: Exception) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            else -> {
                /* Do nothing */
            }
        }
    }

    // The lambdas wrap the local functions so SupportContent receives plain callbacks and never
    // touches the view model.
    SupportContent(
        strings = navigator,
        onBack = { onBack() },
        items = items,
        onItemClick = { onItemClick(it) }
    )

    // The status bar and navigation bar styles are applied on each composition of this screen.
    applyStatusBarStyle(ColorPalette.paletteColor01, true)
    previewNavBarDark()
}


@Composable
fun SupportContent(
    strings: Localization,
    onBack: () -> Unit,
    items: List<SupportScreenItem>?,
    onItemClick: (SupportScreenItem) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = ComposeColor.White) {
        Column {
            HeaderBar(
                title = rememberLocalized(strings, "support.title"),
                onBack = onBack
            )
            // A null list and an empty list both show the loading animation, so an empty result
            // never reaches a separate empty state.
            if (items.isNullOrEmpty()) {
                Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
                    LoadingAnimation()
                }
            } else {
                Box {
                    val scrollState = rememberScrollState()
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .navigationBarsPadding()
                            .padding(bottom = 18.dp)
                    ) {
                        Spacer(modifier = Modifier.size(20.dp))
                        items.filterIsInstance<SupportScreenItem>().forEach { item ->
                            // Chat entry is shown only when a chat provider is available
                            if (item.type != SupportScreenItemType.Chat || AnalyticsLogger.ENABLED || ZendeskChatSetup.configured) {
                                SupportItem(
                                    item = item,
                                    onClick = { onItemClick(item) }
                                )
                            }
                        }
                    }
                    // The scroll offset in pixels drives the header shadow and is 0 while the list
                    // sits at the top.
                    ScrollShadow(scrollState.value)
                }
            }
        }
    }
}

@Composable
fun SupportItem(
    item: SupportScreenItem,
    onClick: () -> Unit
) {
    // Below API 28 a standard elevation shadow is used. From API 28 the shadow is drawn behind the
    // row by a custom draw lambda.
    val shadowModifier = if (Build.VERSION.SDK_INT < 28) {
        Modifier.shadow(2.dp, RoundedCornerShape(18.dp))
    } else {
        Modifier.drawBehind(ShadowDrawLambda(22f, 0f, 4f, 0.1f, ComposeColor.Black))
    }
    // Modifier order matters here. The outer padding spaces the rows apart, and the shadow is
    // applied before clip so it is not cut off. The clickable sits inside the clip, so the ripple
    // stays within the rounded shape. The inner padding then sets the content inset inside a
    // minimum height of 64dp.
    Row(
        modifier = Modifier
            .padding(
                start = 20.dp,
                top = 6.dp,
                end = 20.dp,
                bottom = 6.dp
            )
            .defaultMinSize(minHeight = 64.dp)
            .then(shadowModifier)
            .clip(RoundedCornerShape(18.dp))
            .background(ComposeColor.White)
            .clickable(onClick = onClick)
            .padding(
                start = 18.dp,
                end = 18.dp,
                top = 21.dp,
                bottom = 21.dp
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon keys with no matching ShortcutType fall back to unknown, and a null iconRes
        // falls back to the help drawable.
        val iconType = ShortcutType.values().firstOrNull { it.label == item.icon } ?: ShortcutType.unknown
        // The tint string is expected without a leading '#', so "1E88E5" becomes "#1E88E5".
        // Color.parseColor accepts RRGGBB or AARRGGBB forms.
        Icon(
            painter = painterResource(id = iconType.iconRes ?: R.drawable.help),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ComposeColor(Color.parseColor("#" + item.iconTint))
        )
        // The title is limited to a single line. The explicit size, weight, spacing and line
        // height override the matching values from the h5 style.
        Text(
            text = item.title,
            modifier = Modifier.padding(start = 15.dp),
            color = ColorPalette.paletteColor05,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = (-0.41).sp,
            lineHeight = 22.sp,
            maxLines = 1,
            style = MaterialTheme.typography.h5
        )
    }
}
