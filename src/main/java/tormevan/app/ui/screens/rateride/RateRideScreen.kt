/*
 * Builds the ride-rating screen. RateRideScreen reads localization, screen state, wallet settings,
 * comment and rating from the view model as lifecycle-aware state. It passes these, with
 * view-model method references as callbacks, to RateRideContent, which keeps no rating or comment
 * state of its own. Taps and edits go back to the view model, and the updated flows recompose the
 * content. The content lays out the amount paid, optional payment info, an optional invite
 * section, a five-star selector, a comment field and a submit button in one scrolling column. A
 * shadow is drawn over that column according to the scroll offset.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.applyStatusBarStyle
import app.ui.base.previewNavBarDark
import app.ui.base.rememberLocalized
import androidx.compose.material.Text
import androidx.compose.material.TextField
import app.ui.components.StyledButton
import app.ui.components.HeaderBar
import app.ui.components.IconTextButton
import app.ui.components.ScrollShadow
import kotlinx.coroutines.launch
import core.data.app.Localization
import app.ui.theme.AppRippleTheme
import app.ui.theme.LocalAppColors
import app.ui.theme.ColorPalette

/**
 * Each flow is read with collectAsStateWithLifecycle, so values are collected only while the
 * lifecycle is active, and each new value recomposes the content below.
 */
@Composable
fun RateRideScreen(
    viewModel: RateRideViewModel = hiltViewModel()
) {
    val localization by viewModel.repository.localizations.collectAsStateWithLifecycle()
    val state by viewModel.getState().collectAsStateWithLifecycle()
    // settings may be null, and then showInvite falls back to false, so the invite section stays
    // hidden until settings arrive.
    val settings by viewModel.walletRepository.currentSettings.collectAsStateWithLifecycle()
    val comment by viewModel.comment.collectAsStateWithLifecycle()
    val rating by viewModel.rating.collectAsStateWithLifecycle()

    // totalPaid and paymentInfo come from the screen's navigation args and are passed on as
    // nullable, and RateRideContent handles the null cases.
    RateRideContent(
        localizer = localization,
        onBackClick = viewModel::onBackButtonClick,
        totalPaid = viewModel.args.totalPaid,
        paymentInfo = viewModel.args.paymentInfo,
        showInvite = settings?.isReferralEnabled ?: false,
        onInviteClick = viewModel::onInviteFriendsClick,
        rating = rating,
        onIndexSelected = viewModel::onRatingValueChange,
        comment = comment,
        onCommentChange = viewModel::onCommentValueChange,
        onSubmitClick = viewModel::onSubmitButtonClick,
        isSubmitButtonLoading = state.isSubmitButtonLoading
    )

    // Status-bar and navigation-bar styling are applied from this composable's composition, with a
    // transparent status-bar colour.
    applyStatusBarStyle(Color.Transparent, true)
    previewNavBarDark()
}

/**
 * All displayed values arrive as parameters and all changes leave through callbacks, so the caller
 * owns rating and comment. Only scroll position and focus are handled locally.
 */
@Composable
fun RateRideContent(
    localizer: Localization,
    onBackClick: () -> Unit,
    totalPaid: String?,
    paymentInfo: String?,
    showInvite: Boolean,
    onInviteClick: () -> Unit,
    rating: Int,
    onIndexSelected: (Int) -> Unit,
    comment: String,
    onCommentChange: (String) -> Unit,
    onSubmitClick: () -> Unit,
    isSubmitButtonLoading: Boolean
) {
    // Captured once here so the comment field's Done keyboard action can clear focus from inside
    // its callback.
    val focusManager = LocalFocusManager.current
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            HeaderBar(title = rememberLocalized(localizer, "feecback.title"), onBack = onBackClick)

            // The Box stacks ScrollShadow over the scrolling column. The scroll state is created
            // here so the column, the star buttons and the shadow all share it.
            Box {
                val scrollState = rememberScrollState()
                // imePadding comes after verticalScroll, so it pads the scrolled content itself
                // and lets the lower items be scrolled above the keyboard when it opens.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .verticalScroll(scrollState)
                        .imePadding(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This spacer and the one before the submit button have equal weight, so any
                    // leftover height the column is given is split between them.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = rememberLocalized(localizer, "paid.info.title"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 30.dp, end = 24.dp),
                        color = ColorPalette.paletteColor07,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp
                    )
                    // StyledButton is used here as a large one-line display of the amount. A null
                    // totalPaid shows as an empty string rather than removing the row.
                    StyledButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 10.dp, end = 24.dp),
                        text = totalPaid ?: "",
                        color = ColorPalette.paletteColor05,
                        style = TextAlign.Center,
                        fontSize = 46.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 62.sp,
                        maxLines = 1
                    )
                    // Null and empty strings are both skipped, so the payment line appears only
                    // when it has text.
                    paymentInfo?.takeIf { it.isNotEmpty() }?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 24.dp, end = 24.dp),
                            color = ColorPalette.paletteColor07,
                            fontSize = 21.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = 28.sp
                        )
                    }
                    // The ripple theme is overridden only for the invite text and button, using
                    // the app's primary colour with 0.17f.
                    if (showInvite) {
                        CompositionLocalProvider(
                            LocalRippleTheme provides AppRippleTheme(LocalAppColors.current.primary, 0.17f)
                        ) {
                            Text(text = rememberLocalized(localizer, "invite.info"))
                            // The click handler is a CallbackWrapper around onInviteClick, so a
                            // click runs onInviteClick unchanged.
                            IconTextButton(
                                onClick = CallbackWrapper(onInviteClick),
                                text = rememberLocalized(localizer, "invite.bonus")
                            )
                        }
                    }
                    Text(
                        text = rememberLocalized(localizer, "rate.ride"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 32.dp, end = 24.dp),
                        color = ColorPalette.paletteColor07,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp
                    )
                    // Star clicks run in a plain callback, not a suspend context, so a remembered
                    // coroutine scope is needed to run the scroll animation.
                    Row(modifier = Modifier.padding(top = 16.dp)) {
                        val scope = rememberCoroutineScope()
                        // Index is zero-based: tapping the third star gives rating 3 and fills
                        // stars 0 to 2.
                        repeat(5) { index ->
                            IconButton(
                                onClick = {
                                    onIndexSelected(index + 1)
                                    // keep the comment field and submit button in view after rating
                                    scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                                }
                            ) {
                                // Rating 0 leaves all five stars outlined, and rating 5 fills them
                                // all. Any value above 5 still fills only the five stars drawn.
                                Icon(
                                    imageVector = if (index < rating) Icons.Filled.Star else Icons.Outlined.Star,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                    // The field is controlled: it shows only the comment passed in. Each edit goes
                    // to onCommentChange, and typed text appears once the caller passes the new
                    // value back.
                    TextField(
                        value = comment,
                        onValueChange = onCommentChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 24.dp, end = 24.dp),
                        placeholder = { Text(text = rememberLocalized(localizer, "feedback.comment")) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                    )
                    // This spacer pairs with the one at the top of the column, which keeps the
                    // submit button below the comment field.
                    Spacer(modifier = Modifier.weight(1f))
                    // Submit stays disabled until a star is tapped, because rating starts at or
                    // returns to 0 with nothing selected. isLoading shows the view model's loading
                    // flag while a submit is running.
                    IconTextButton(
                        onClick = onSubmitClick,
                        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                        enabled = rating > 0,
                        isLoading = isSubmitButtonLoading,
                        text = rememberLocalized(localizer, "feedback.submit"),
                        fontSize = 16.sp
                    )
                }
                // The shadow gets the current scroll offset in pixels. Because scrollState.value
                // is read during composition, every scroll change triggers recomposition here.
                ScrollShadow(scrollState.value)
            }
        }
    }
}
