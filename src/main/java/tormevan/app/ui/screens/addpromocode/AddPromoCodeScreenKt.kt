/*
 * Shows a screen for typing or scanning a promo code and submitting it. AddPromoCodeScreen
 * collects localization, view state and the current code from the view model and passes them to
 * the stateless AddPromoCodeScreenContent. Text edits, submit, back and scan are forwarded
 * straight to view model methods. When the state's dialog data is visible, a redeemed dialog is
 * shown on top, and dismissing it reduces state with ResetStateLambda, which swaps in empty dialog
 * data.
 */
package tormevan.app.ui.screens.addpromocode

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.text.font.FontWeight
import app.ui.base.applySystemBarsStyle
import app.ui.base.rememberLocalized
import app.ui.components.HeaderBar
import app.ui.components.ActionButton as IconTextButton
import app.addpromocode.ScanButtonComposable
import androidx.compose.material.TextField
import dialogs.PromoCodeRedeemedDialog
import core.data.app.Localization
import app.ui.navigation.Dimensions.bottomPadding as ButtonBottomPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.theme.ColorPalette

@Composable
fun AddPromoCodeScreen(model: AddPromoCodeViewModel = hiltViewModel()) {
    // The flows are collected only while the lifecycle is at least started, so each of these
    // values recomposes the screen when it changes.
    val localization by model.launcher.localization().collectAsStateWithLifecycle()
    val state by model.observeState().collectAsStateWithLifecycle()
    val code by model.promoCode.collectAsStateWithLifecycle()

    // The content gets plain values and callbacks instead of the view model, so it can be rendered
    // with any inputs.
    AddPromoCodeScreenContent(
        localization = localization,
        code = code,
        onCodeChanged = model::onPromoCodeValueChange,
        onSubmitPromoCodeClick = model::onSubmitButtonClick,
        isLoading = state.isSubmitButtonLoading,
        onBackClick = model::onBackButtonClick,
        onScanClick = model::onScanButtonClick,
    )

    // The dialog stays on screen for as long as isVisible is true. Its onDismiss replaces the
    // dialog data with a new PromoCodeRedeemedDialogData and keeps the loading flag.
    if (state.promoCodeRedeemedDialogData.isVisible) {
        PromoCodeRedeemedDialog(
            details = state.promoCodeRedeemedDialogData.message,
            onDismiss = { model.reduceState(null, ResetStateLambda) },
            localization = localization,
        )
    }

    applySystemBarsStyle(Color.Transparent, true)
}

@Composable
fun AddPromoCodeScreenContent(
    localization: Localization,
    code: String,
    onCodeChanged: (String) -> Unit,
    onSubmitPromoCodeClick: () -> Unit,
    isLoading: Boolean,
    onBackClick: () -> Unit,
    onScanClick: () -> Unit,
) =
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        Column {

            HeaderBar(
                title = rememberLocalized(localization, "promo.code.title"),
                onBack = onBackClick
            )

            // The function references produce the chain fillMaxSize, padding, imePadding,
            // verticalScroll, navigationBarsPadding. imePadding comes before verticalScroll, so
            // the scroll area shrinks when the keyboard opens and the button stays reachable.
            // navigationBarsPadding comes last, so it pads the scrolled content.
            Column(
                modifier = (Modifier::navigationBarsPadding)(
                    (Modifier::imePadding)(
                        Modifier
                            .fillMaxSize()
                            .padding(start = 24.dp, end = 24.dp)
                    ).verticalScroll(rememberScrollState())
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Flexible gaps keep the info text and field between the header and the submit button
                Spacer(Modifier.weight(1f))
                Text(
                    text = rememberLocalized(localization, "promo.code.info"),
                    modifier = Modifier.padding(top = 24.dp),
                    color = ColorPalette.paletteColor07,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5,
                )
                PromoCodeTextField(
                    label = rememberLocalized(localization, "promo.placeholder"),
                    code = code,
                    onCodeChanged = onCodeChanged,
                    onScanClick = onScanClick,
                )
                // This second weighted spacer takes the leftover height below the field, which
                // pushes the submit button toward the bottom.
                Spacer(Modifier.weight(1f))
                SubmitButton(
                    label = rememberLocalized(localization, "promo.submit"),
                    code = code,
                    onSubmitClick = onSubmitPromoCodeClick,
                    isLoading = isLoading
                )
            }
        }
    }

@Composable
fun PromoCodeTextField(
    label: String,
    code: String,
    onCodeChanged: (String) -> Unit,
    onScanClick: () -> Unit,
) {
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current
    // Capitalization is set to Characters, which asks the keyboard for upper-case input. The typed
    // value is not changed here, and any normalising is left to onCodeChanged. The Done action
    // only clears focus from the field and does not submit.
    TextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .focusRequester(focusRequester),
        value = code,
        onValueChange = onCodeChanged,
        placeholder = { Text(text = label) },
        trailingIcon = {
            ScanButtonComposable(
                onScanClick = onScanClick,
            )
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )

    // The Unit key never changes, so this runs once when the field enters composition and focuses
    // it as soon as the screen appears.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Composable
fun SubmitButton(
    label: String,
    code: String,
    onSubmitClick: () -> Unit,
    isLoading: Boolean,
) {
    // The button is enabled only when the code has at least one character. For example, ""
    // disables it, while " " enables it because nothing is trimmed. While loading is true, the
    // button shows its loading state.
    IconTextButton(
        onClick = onSubmitClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = ButtonBottomPadding),
        enabled = code.isNotEmpty(),
        text = label,
        loading = isLoading,
    )
}
