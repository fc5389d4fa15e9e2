/*
 * Builds the profile screen with Jetpack Compose. ProfileRoute gets a Hilt view model, collects
 * its state flow and its localizations, and passes each state field and view-model handler into
 * ProfileContent. ProfileContent keeps no data of its own: it renders the values it is given and
 * sends each click or edit back through a callback. Name and email edits go to model.reduce, so
 * the text fields show whatever the state holds on the next recomposition. NameField,
 * ProfileTextField and MarketingCheckbox are the smaller pieces ProfileContent puts into its
 * scrolling form.
 */
package tormevan.app.ui.screens.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.previewNavBarDark
import app.ui.base.applySystemBarsStyle
import app.ui.base.TextField as TextFieldState
import app.ui.components.ActionLabel
import app.ui.components.ActionButton
import app.ui.components.LabeledActionRow
import app.ui.components.HeaderHeight
import app.ui.components.LoadingAnimation
import app.ui.components.ScrollShadow
import app.ui.components.LoadingSwitch as SwitchCore
import androidx.compose.material.TextField
import core.data.app.Localization
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors

/**
 * Every value and callback arrives as a parameter, and the only state kept here is the scroll
 * position. The caller therefore decides what is shown, and each row only calls back up. The
 * layout is a fixed header with back and save actions, then either a loading animation or a
 * scrolling form. The form holds the fields, the option rows and the destructive actions.
 */
@Composable
fun ProfileContent(
    localization: Localization,
    isLoading: Boolean,
    saveButtonEnabled: Boolean,
    saveButtonLoading: Boolean,
    onSaveClick: () -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
    emailState: TextFieldState,
    onEmailChange: (String) -> Unit,
    phoneNumber: String,
    showDocumentVerificationRow: Boolean,
    agreeMarketing: Boolean,
    onAgreeMarketingChange: (Boolean) -> Unit,
    isAgreeMarketingClickable: Boolean,
    isAgreeMarketingLoading: Boolean,
    isCardAdded: Boolean,
    onBackClick: () -> Unit,
    marketingEmailsCheckboxEnabled: Boolean,
    onLanguageClick: () -> Unit,
    onDocumentVerificationClick: () -> Unit,
    onLegalDocumentsClick: () -> Unit,
    onDeleteCardClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // statusBarsPadding keeps the header below the status bar, while the white surface still fills
    // the whole screen behind it.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        color = Color.White
    ) {
        Column {
            // The Box stacks the save action on top of the header row instead of placing it beside
            // the row. Aligning it to BottomEnd with a height of HeaderHeight puts it at the right
            // end of the header.
            Box {
                LabeledActionRow(
                    label = localization.translate("menu.profile"),
                    onClick = onBackClick
                )
                // Save action placed at the end of the top bar
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(HeaderHeight.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    val saveText = localization.translate("profile.save")
                    // The focus manager is read during composition because the click lambda needs
                    // it. Clearing focus before onSaveClick takes focus off the field being
                    // edited, which normally hides the soft keyboard before the save starts.
                    val focusManager = LocalFocusManager.current
                    ActionButton(
                        onClick = {
                            focusManager.clearFocus()
                            onSaveClick()
                        },
                        enabled = saveButtonEnabled,
                        loading = saveButtonLoading,
                        text = saveText,
                        fontSize = 16.sp,
                        lineHeight = 26.sp
                    )
                }
            }
            // While loading, only the body is swapped for the animation. The header stays on
            // screen, so back still works and save follows its own enabled and loading flags.
            if (isLoading) {
                LoadingAnimation()
            } else {
                Box {
                    // The scroll state is created outside the scrolling Column so that
                    // ScrollShadow, a sibling in the same Box, can read the same offset.
                    val scrollState = rememberScrollState()
                    // navigationBarsPadding sits after verticalScroll, so the inset is part of the
                    // scrolled content. The last rows can then scroll up clear of the navigation
                    // bar.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .navigationBarsPadding()
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = 24.dp,
                                    end = 24.dp
                                )
                        ) {
                            NameField(
                                title = localization.translate("name.placeholder"),
                                value = name,
                                onValueChange = onNameChange
                            )
                            // The text comes from emailState, and hasError() decides whether the
                            // field is drawn in its error style.
                            ProfileTextField(
                                label = localization.translate("email.placeholder"),
                                value = emailState.text,
                                onValueChange = onEmailChange,
                                changed = emailState.hasError()
                            )

                            // Phone number is shown but cannot be edited here
                            TextField(
                                value = phoneNumber,
                                onValueChange = { },
                                modifier = Modifier
                                    .fillMaxWidth(),
                                enabled = false
                            )

                            Spacer(modifier = Modifier.height(20.dp))
                            ActionLabel(
                                text = localization.translate("profile.option.language"),
                                onClick = onLanguageClick
                            )
                            ActionLabel(
                                text = localization.translate("profile.option.legal.documents"),
                                onClick = onLegalDocumentsClick
                            )
                            // The verification row is left out of the layout entirely when the
                            // flag is false, not just disabled.
                            if (showDocumentVerificationRow) {
                                ActionLabel(
                                    text = localization.translate("profile.option.document.verification"),
                                    onClick = onDocumentVerificationClick
                                )
                            }

                            // Two separate flags control the switch.
                            // marketingEmailsCheckboxEnabled decides whether it appears at all.
                            // isAgreeMarketingClickable and isAgreeMarketingLoading then decide
                            // whether a visible switch takes input and whether it shows progress.
                            if (marketingEmailsCheckboxEnabled) {
                                MarketingCheckbox(
                                    title = localization.translate("profile.marketing.checkbox"),
                                    checked = agreeMarketing,
                                    onCheckedChange = onAgreeMarketingChange,
                                    enabled = isAgreeMarketingClickable,
                                    loading = isAgreeMarketingLoading
                                )
                            }
                            Spacer(modifier = Modifier.weight(1f))
                            // The delete-card row appears only when a card is on file. The logout
                            // and delete-account rows below it are always shown.
                            if (isCardAdded) {
                                ActionLabel(
                                    text = localization.translate("profile.option.delete.card"),
                                    color = ColorPalette.paletteColor26,
                                    onClick = onDeleteCardClick,
                                    icon = {
                                        Icon(
                                            imageVector = Icons.Default.Delete,
                                            contentDescription = null
                                        )
                                    }
                                )
                            }
                            ActionLabel(
                                text = localization.translate("profile.option.logout"),
                                color = ColorPalette.paletteColor26,
                                onClick = onLogoutClick,
                                icon = {
                                    Icon(
                                        imageVector = Icons.Default.ExitToApp,
                                        contentDescription = null
                                    )
                                }
                            )
                            ActionLabel(
                                text = localization.translate("profile.option.delete"),
                                color = ColorPalette.paletteColor26,
                                onClick = onDeleteClick,
                                icon = {
                                    Icon(
                                        imageVector = Icons.Default.Delete,
                                        contentDescription = null
                                    )
                                },
                                trailing = null
                            )
                            Spacer(modifier = Modifier.height(13.dp))
                        }
                    }
                    // ScrollShadow is drawn after the Column in the same Box, so it is layered on
                    // top of the content. It receives the current scroll offset in pixels, which
                    // is 0 at the top of the form.
                    ScrollShadow(scrollState.value)
                }
            }
        }
    }
}

/**
 * Connects the view model to the stateless ProfileContent. Each piece of state and each handler is
 * passed through unchanged, except for the two length checks on text input.
 */
@Composable
fun ProfileRoute(
    model: ProfileViewModel = hiltViewModel()
) {
    // The `by` delegate reads the collected value during composition, so every new state emitted
    // by stateHolder recomposes this route.
    val state by model.stateHolder.state.collectAsState()
    // The localization is read through .value rather than a delegate. It still recomposes when the
    // localizations flow emits, because collectAsState is subscribed to it.
    val localization = model.preferences.localizations.collectAsState().value
    // Some arguments are positional and come after named ones, so each must stay in its
    // parameter's slot. Reordering either list breaks compilation or, for two values of the same
    // type, quietly swaps them. Edits longer than 128 characters are dropped, not cut short.
    // Pasting 130 characters leaves the field showing its previous text, because the field only
    // displays state.name or the email state.
    ProfileContent(
        localization,
        state.isLoading,
        state.isSaveButtonEnabled,
        state.saveButtonLoading,
        onSaveClick = model::onSaveButtonClicked,
        state.name,
        onNameChange = {
            if (it.length <= 128) model.reduce(
                null,
                ActionSetName(it)
            )
        },
        state.emailTextField,
        onEmailChange = {
            if (it.length <= 128) model.reduce(
                null,
                ActionSetEmail(it)
            )
        },
        state.phoneNumber,
        showDocumentVerificationRow = state.showDocumentVerificationRow,
        agreeMarketing = state.agreeMarketing,
        onAgreeMarketingChange = { model.onAgreeMarketingChange(it) },
        isAgreeMarketingClickable = state.isAgreeMarketingClickable,
        isAgreeMarketingLoading = state.isAgreeMarketingLoading,
        isCardAdded = state.isCardAdded,
        onBackClick = model::onBackButtonClick,
        marketingEmailsCheckboxEnabled = state.marketingEmailsCheckboxEnabled,
        onLanguageClick = model::onLanguageRowClick,
        onDocumentVerificationClick = model::onDocumentVerificationRowClick,
        onLegalDocumentsClick = model::onLegalDocumentsRowClick,
        onDeleteCardClick = model::onDeleteCardRowClick,
        onLogoutClick = model::onLogoutRowClick,
        onDeleteClick = model::onDeleteRowClick
    )
    // These calls run on every composition of the route, after the content has been emitted.
    applySystemBarsStyle(color = Color.Transparent, lightIcons = true)
    previewNavBarDark()
}

/**
 * An email-style field that never stores its own text: value always comes from the caller. If the
 * caller ignores onValueChange, typing changes nothing on screen. The Done key only clears focus
 * and does not submit anything.
 */
@Composable
fun ProfileTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    changed: Boolean
) {
    val focusManager = LocalFocusManager.current
    TextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        label = { Text(text = label) },
        isError = changed,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() }
        )
    )
}

/**
 * A two-line title beside a LoadingSwitch. checked, enabled and loading are all supplied by the
 * caller, and a toggle only reports the requested new value through onCheckedChange.
 */
@Composable
fun MarketingCheckbox(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    loading: Boolean
) {
    Column {
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title the width the switch leaves free, so long titles wrap
            // instead of pushing the switch off screen. maxLines caps them at two lines.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 14.dp, end = 16.dp, bottom = 14.dp),
                color = ColorPalette.paletteColor05,
                fontSize = 16.sp,
                fontWeight = FontWeight.W800,
                lineHeight = 21.sp,
                maxLines = 2,
                style = MaterialTheme.typography.h5
            )
            SwitchCore(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = enabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = LocalAppColors.current.primary,
                    checkedTrackAlpha = 1f,
                    uncheckedThumbColor = ColorPalette.paletteColor24,
                    uncheckedTrackColor = ColorPalette.paletteColor12,
                    uncheckedTrackAlpha = 1f,
                    disabledCheckedThumbColor = Color.White,
                    disabledCheckedTrackColor = LocalAppColors.current.primary,
                    disabledUncheckedThumbColor = ColorPalette.paletteColor24,
                    disabledUncheckedTrackColor = ColorPalette.paletteColor12
                ),
                loading = loading
            )
        }
    }
}

/**
 * Same pattern as ProfileTextField: the caller owns the text. This field adds word capitalization,
 * so each word of a typed name starts upper case. Its larger top padding separates the first field
 * from the header. There is no error state here.
 */
@Composable
fun NameField(
    title: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    TextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 28.dp),
        label = { Text(text = title) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() }
        )
    )
}
