/*
 * Builds the phone-number login screen in Jetpack Compose. LoginScreen reads login state from
 * LoginViewModel, and the phone input and chosen country from a RegistrationViewModel shared with
 * registration. It then hands plain values and callbacks to the stateless LoginContent, which lays
 * out the title, country picker, phone field and bottom actions. Typing flows back through
 * RegistrationViewModel.onPhoneNumberChange, while country, continue and register taps go to
 * LoginViewModel, and a successful continue calls onLoginSuccess on the registration model. When
 * the login state carries a userNotFound message, a RegisterScreen is composed on top of the form.
 */
package tormevan.app.ui.screens.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import core.data.app.Localization
import app.extensions.pointerModifier
import moin.app.R
import app.modifiers.outlineBorder
import app.ui.base.applyStatusBarStyle
import tormevan.app.ui.screens.registration.RegistrationViewModel
import app.ui.components.ActionButton
import androidx.compose.material.TextField
import app.register.RegisterScreen

@Composable
fun LoginScreen(
    registrationViewModel: RegistrationViewModel,
    loginViewModel: LoginViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so the flow is not collected while the screen is below
    // STARTED, and each new state triggers recomposition.
    val loginState by loginViewModel.state.collectAsStateWithLifecycle()

    // Registration shared state
    val phoneState by registrationViewModel.phoneInput.collectAsStateWithLifecycle()
    val countryState by registrationViewModel.country.collectAsStateWithLifecycle()

    // Read through .value rather than a delegate; the read still happens during composition, so a
    // new localization map recomposes the screen.
    val localization =
        loginViewModel.localizationRepository.localizations.collectAsStateWithLifecycle().value

    // With no country chosen yet, the picker still shows the R.drawable.us flag and an empty code,
    // so the code label renders just "+".
    val flagRes = countryState?.flagResId ?: R.drawable.us
    val countryCode = countryState?.dialCode ?: ""
    // phoneText is only for display; the continue lambda reads phoneState.text and countryState
    // again at tap time and passes the dial code and the digits separately.
    val phoneText = phoneState.text

    // The continue button is enabled only when some digits have been typed and a country is
    // selected.
    LoginContent(
        localization = localization,
        onChooseCountryClick = loginViewModel::onChooseCountryClick,
        flagResId = flagRes,
        countryCode = countryCode,
        phoneNumber = phoneText,
        onPhoneNumberChange = registrationViewModel::onPhoneNumberChange,
        continueLoading = loginState.isContinueButtonLoading,
        onContinueClick = {
            loginViewModel.onContinueClick(
                dialCode = countryState!!.dialCode,
                phoneNumber = phoneState.text,
                onSuccess = { registrationViewModel.onLoginSuccess() }
            )
        },
        continueEnabled = phoneState.text.isNotEmpty() && countryState != null,
        onRegisterClick = loginViewModel::onRegisterClick
    )

    // The overlay stays composed while userNotFound is non-null and disappears only once
    // LoginViewModel sets it back to null.
    if (loginState.userNotFound != null) {
        RegisterScreen(
            errorMessage = loginState.userNotFound,
            onRetry = loginViewModel::onUserNotFoundDialogDismissRequest,
            onDismiss = loginViewModel::onUserNotFoundDialogPositiveButtonClick,
        )
    }

    // Runs on every recomposition, asking for a transparent status bar with light icons;
    // AppTitle's statusBarsPadding keeps the title out from under it.
    applyStatusBarStyle(Color.Transparent, lightIcons = true)
}

/**
 * Stateless apart from its scroll position: every value arrives as a parameter and every user
 * action leaves through a callback, so it can be previewed or tested without view models.
 */
@Composable
fun LoginContent(
    localization: Localization,
    onChooseCountryClick: () -> Unit,
    flagResId: Int,
    countryCode: String,
    phoneNumber: String,
    onPhoneNumberChange: (String) -> Unit,
    continueLoading: Boolean,
    onContinueClick: () -> Unit,
    continueEnabled: Boolean,
    onRegisterClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // imePadding comes after verticalScroll, so it pads the scrolled content itself, and the
        // bottom buttons can be scrolled above the keyboard; navigationBarsPadding keeps them
        // clear of the system bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .imePadding()
        ) {
            // AppTitle shares the Box with HeaderWave, so when the wave is shown the title is
            // drawn over it.
            Box(modifier = Modifier) {
                HeaderWave(
                    false
                )
                AppTitle()
            }
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp)
            ) {
                HeaderText(
                    text = localization.translate("log.in")
                )
                // Bottom alignment lines up the underlines of the flag box, the code label and the
                // phone field.
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    CountryFlag(
                        onClick = onChooseCountryClick,
                        flagResId = flagResId
                    )
                    // The "+" is added here, so countryCode holds digits only; for example "44" is
                    // shown as "+44".
                    CountryCodeLabel(
                        dialCode = "+$countryCode",
                        onClick = onChooseCountryClick
                    )
                    // Measured after the 45dp flag and 65dp code label, so its fillMaxWidth takes
                    // whatever width is left in the row.
                    PhoneNumberField(
                        value = phoneNumber,
                        onValueChange = onPhoneNumberChange,
                        placeholder = localization.translate("phone.placeholder")
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp)
            ) {
                ContinueButton(
                    text = localization.translate("continue.button.text"),
                    enabled = continueEnabled,
                    loading = continueLoading,
                    onClick = onContinueClick
                )
                RegisterPrompt(
                    onClick = onRegisterClick,
                    prompt = localization.translate("no.account"),
                    title = localization.translate("registration.title")
                )
            }
        }
    }
}

@Composable
fun ContinueButton(
    text: String,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit
) {
    // The 24dp top and 20dp bottom padding space the button from the form above and the register
    // prompt below.
    ActionButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 24.dp,
                bottom = 20.dp
            ),
        enabled = enabled,
        text = text,
        loading = loading
    )
}

@Composable
fun CountryCodeLabel(
    dialCode: String,
    onClick: () -> Unit,
) {
    // enabled = false and the empty onValueChange make the field read-only and unfocusable, so it
    // never opens the keyboard, and the disabled colours are set so it still matches its
    // neighbours. Width is set before padding, so the 16dp start gap lies inside the 65dp, leaving
    // 49dp for the text.
    TextField(
        value = dialCode,
        onValueChange = {},
        modifier = Modifier
            .width(65.dp)
            .padding(start = 16.dp)
            .pointerModifier {
                // Taps reach the chooser through the wrapper modifier, since the disabled field
                // does not handle clicks itself.
                onClick()
            },
        enabled = false,
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = ColorPalette.paletteColor05,
            backgroundColor = Color.Transparent,
            disabledIndicatorColor = ColorPalette.paletteColor11
        )
    )
}

@Composable
fun CountryFlag(
    onClick: () -> Unit,
    flagResId: Int,
) {
    // Flag, arrow and underline share one 45dp box, and a tap anywhere in it opens the country
    // chooser.
    Box(
        modifier = Modifier
            .width(45.dp)
            .pointerModifier {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        // Empty disabled field draws the same underline as the neighbouring fields
        TextField(
            value = "",
            onValueChange = {},
            enabled = false,
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = ColorPalette.paletteColor05,
                backgroundColor = Color.Transparent,
                disabledIndicatorColor = ColorPalette.paletteColor11
            )
        )
        // The 8dp top padding moves the flag and arrow down over the text area of the empty field
        // behind them.
        Row(
            modifier = Modifier.padding(top = 8.dp)
        ) {
            // Crop scales each flag to cover the 28x20dp slot, and the clip then rounds its
            // corners, so flags with other aspect ratios lose edges instead of leaving gaps.
            Image(
                painter = painterResource(flagResId),
                contentDescription = null,
                modifier = Modifier
                    .outlineBorder(1.dp, RoundedCornerShape(4.dp))
                    .width(28.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            // The weighted spacer takes the leftover width, pushing the triangle to the right side
            // of the box.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_triangle),
                contentDescription = null,
                modifier = Modifier.padding(top = 9.dp),
                alignment = Alignment.CenterEnd
            )
        }
    }
}

@Composable
fun HeaderText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 16.dp),
        color = ColorPalette.paletteColor05,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h4
    )
}

@Composable
fun PhoneNumberField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String
) {
    val focusRequester = FocusRequester()
    // Used by the Done key to clear focus, which takes the cursor out of the phone field.
    val focusManager = LocalFocusManager.current
    // The field is controlled: it shows only value, so typed text appears once onValueChange has
    // updated the shared registration state and the screen recomposes.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .focusRequester(focusRequester),
        placeholder = { Text(placeholder) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
    // Keyed on Unit, the effect runs once when the field enters composition; by then the
    // focusRequester modifier is attached, so the phone field takes focus as soon as the screen
    // appears. onDispose has nothing to release.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose { }
    }
}

@Composable
fun RegisterPrompt(
    onClick: () -> Unit,
    prompt: String,
    title: String,
) {
    // The whole 48dp-high row is the tap target, not only the coloured title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .pointerModifier {
                onClick()
            },
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = buildAnnotatedString {
                // For example, prompt "No account?" and title "Sign up" produce "No account? Sign
                // up", with only the title in the app's primary colour.
                append(prompt)
                append(" ")
                withStyle(SpanStyle(color = LocalAppColors.current.primary)) {
                    // Non-breaking spaces keep the title from wrapping inside itself
                    append(title.replace(" ", "\u00a0"))
                }
            },
            color = ColorPalette.paletteColor05,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

@Composable
fun AppTitle() {
    // statusBarsPadding comes after the fixed padding, so the status bar inset adds to the 16dp
    // top gap and the title clears the transparent bar.
    Text(
        text = stringResource(R.string.appName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                top = 16.dp,
                end = 24.dp
            )
            .statusBarsPadding(),
        color = ColorPalette.paletteColor05,
        letterSpacing = 0.06.em,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5
    )
}

/**
 * Draws the decorative wave only when isVisible is true; when it is false the function returns
 * before emitting anything, so the header Box holds just the title.
 */
@Composable
fun HeaderWave(
    isVisible: Boolean
) {
    if (!isVisible) return
    Box(
        modifier = Modifier
    ) {
        // fillMaxWidth with Crop makes the wave span the full width, trimming whatever does not
        // fit.
        Image(
            painter = painterResource(R.drawable.ic_header_wave),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }
}
