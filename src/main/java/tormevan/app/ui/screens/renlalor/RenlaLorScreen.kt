/*
 * Builds a form screen that loads a response describing text input fields, lets the user edit them
 * and choose a payment method, and offers save and, for an existing id, delete actions.
 * RenlaLorScreen collects the view model's StateFlows and hands plain values and callbacks to the
 * stateless RenlaLorContent, which renders them and reports each edit back by field key. A payment
 * method chosen on another screen comes back as a navigation result that the screen observes and
 * forwards to the view model. PaymentMethodField shows the current method, or a prompt when none
 * is set, and opens the picker on tap.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.navigation.NavigationPadding.Bottom as ScreenBottomPadding
import app.ui.components.ActionButton as ButtonSurface
import app.ui.components.LoadingAnimation
import app.ui.components.LabeledActionRow
import app.ui.components.ScrollShadow
import core.data.app.Localization
import androidx.compose.foundation.layout.navigationBarsPadding as bottomInsetsPadding
import androidx.compose.foundation.layout.imePadding as consumeImeInsets
import moin.app.R
import app.ui.navigation2.NavigationResultKey
import tormevan.app.data.payment.RenlaLorResponse
import tormevan.app.data.payment.CorporatePaymentMethod
import app.ui.theme.ColorPalette
import app.ui.base.previewNavBarLight as ScreenSetupEffect
import app.ui.base.applySystemBarsStyle
import app.ui.base.rememberLocalized
import app.extensions.collectNavigationResult as observeResult
import app.extensions.pointerModifier as safeClickable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight

/**
 * Stateful entry point that takes its view model from Hilt by default, so previews or tests can
 * pass one in directly.
 */
@Composable
fun RenlaLorScreen(
    model: RenlaLorViewModel = hiltViewModel()
) {
    // Collecting the localization flow recomposes the screen with new texts whenever the
    // repository emits.
    val localization by model.repository.localization().collectAsState()

    val isValidState by model.isValidState.collectAsState()
    val isLoadingState by model.isLoadingState.collectAsState()
    val renlaLorResponse by model.renlaLorResponse.collectAsState()
    val selectedPaymentMethod by model.selectedPaymentMethod.collectAsState()
    // The view model's sentinel empty method becomes null here, so the content can test for null
    // and show the prompt; remember keyed on the selection recomputes it only when the selection
    // changes.
    val paymentMethod =
        remember(selectedPaymentMethod) { selectedPaymentMethod.takeIf { it != RenlaLorViewModel.emptyPaymentMethod } }

    // Every piece of state and every callback is passed down, which keeps RenlaLorContent free of
    // view model references.
    RenlaLorContent(
        localization = localization,
        onBackClick = model::onBackButtonClick,
        renlaLorId = model.args.renlaLorId,
        response = renlaLorResponse,
        onInputFieldValueChange = model::onInputFieldValueChange,
        onSelectPaymentMethodClick = model::onSelectPaymentMethodClick,
        isValidState = isValidState,
        isLoading = isLoadingState,
        onSaveClick = model::onSaveButtonClick,
        paymentMethod = paymentMethod,
        onDeleteClick = model::onDeleteButtonClick,
    )
    applySystemBarsStyle(color = Color.Transparent, lightIcons = true)
    ScreenSetupEffect()

    // Receives the payment method picked on the payment method screen
    LaunchedEffect(Unit) {
        // Keyed on Unit, the collection starts once when the screen enters composition and is
        // cancelled when it leaves, using this effect's scope; the saved state handle is looked up
        // by this route pattern.
        observeResult(
            model.navigator.getSavedStateHandleFromBackStackEntrySafely("renlaLorRoute/{argumentPlaceholder}"),
            NavigationResultKey.SelectedPaymentMethodResult,
            this
        ) { method ->
            model.onPaymentMethodSelected(method)
        }
    }
}

/**
 * Stateless layout of the screen; it holds only UI state such as text field values, focus and
 * scroll position.
 */
@Composable
fun RenlaLorContent(
    localization: Localization,
    onBackClick: () -> Unit,
    renlaLorId: Int?,
    response: RenlaLorResponse?,
    onInputFieldValueChange: (key: String, new: String) -> Unit,
    onSelectPaymentMethodClick: () -> Unit,
    isValidState: Boolean,
    isLoading: Boolean,
    onSaveClick: () -> Unit,
    paymentMethod: CorporatePaymentMethod?,
    onDeleteClick: () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            // The delete icon is built only when an id was passed, so a screen opened without an
            // id shows none.
            LabeledActionRow(
                label = rememberLocalized(localization, "corporate.account.title"),
                onClick = onBackClick,
                enabled = false,
                icon = if (renlaLorId != null) {
                    { DeleteIconContent(onDeleteClick, it) }
                } else {
                    null
                }
            )

            Box {
                val scrollState = rememberScrollState()
                // imePadding sits before verticalScroll, so the keyboard shrinks the scrolling
                // viewport, while the navigation bar padding after it pads the scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .consumeImeInsets()
                        .verticalScroll(scrollState)
                        .bottomInsetsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Until the response arrives, only the loading animation is shown and no
                    // fields, picker or button exist.
                    if (response == null) {
                        LoadingAnimation()
                    } else {
                        val focusManager = LocalFocusManager.current
                        Spacer(Modifier.height(10.dp))
                        val inputFields = response.inputFields
                        // One FocusRequester per field, recreated only when the field count
                        // changes, so indices stay aligned with inputFields.
                        val focusRequesters = remember(inputFields.size) {
                            List(inputFields.size) { FocusRequester() }
                        }
                        inputFields.forEachIndexed { index, field ->
                            var value by rememberSaveable(stateSaver = TextFieldValue.Saver) {
                                mutableStateOf(TextFieldValue(field.value ?: ""))
                            }
                            // Each edit updates the local text and reports the key and new text
                            // upward; with three fields, indices 0 and 1 get Next and index 2 gets
                            // Done, so onNext's index + 1 only runs for a field that has a
                            // successor.
                            TextField(
                                value = value,
                                onValueChange = { newValue ->
                                    value = newValue
                                    onInputFieldValueChange(field.key, newValue.text)
                                },
                                modifier = Modifier
                                    .focusRequester(focusRequesters[index])
                                    .fillMaxWidth()
                                    .padding(start = 24.dp, top = 18.dp, end = 24.dp),
                                label = { Text(text = field.label) },
                                // Every field but the last moves focus on to the next one
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = if (index < inputFields.size - 1) ImeAction.Next else ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = { focusManager.clearFocus() },
                                    onNext = { focusRequesters[index + 1].requestFocus() }
                                )
                            )
                        }
                        // The picker sits under the text fields and shares their scrolling column.
                        PaymentMethodField(
                            localization = localization,
                            paymentMethod = paymentMethod,
                            onSelectPaymentMethodClick = onSelectPaymentMethodClick
                        )
                        Spacer(Modifier.weight(1f))
                        // Save stays disabled until the view model reports a valid state, and
                        // shows a loading state while isLoading is true.
                        ButtonSurface(
                            text = rememberLocalized(localization, "profile.save"),
                            onClick = onSaveClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = ScreenBottomPadding),
                            enabled = isValidState,
                            loading = isLoading
                        )
                    }
                }
                // ScrollShadow is placed after the Column in the Box, so it draws on top of the
                // content and receives the current scroll offset.
                ScrollShadow(scrollState.value)
            }
        }
    }
}

/**
 * Tappable row that shows the selected payment method's title, or a translated prompt, followed by
 * a right arrow.
 */
@Composable
fun PaymentMethodField(
    localization: Localization,
    paymentMethod: CorporatePaymentMethod?,
    onSelectPaymentMethodClick: () -> Unit
) {
    // The gap above is 18dp with no method and 10dp with one, when the extra caption line is
    // shown.
    Spacer(Modifier.height(if (paymentMethod == null) 18.dp else 10.dp))
    // Modifier order matters here: the white background covers the outer 8dp padding, then the
    // clip rounds the area before safeClickable, so whatever it draws is cut to the 16dp corners,
    // and the inner 16dp padding insets the content.
    Row(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .padding(start = 8.dp, end = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .safeClickable(onClick = { onSelectPaymentMethodClick() })
            .heightIn(min = 52.dp)
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(top = 8.dp, end = 12.dp, bottom = 8.dp)
                .weight(1f)
        ) {
            // The small caption appears only once a method is chosen, above its title.
            if (paymentMethod != null) {
                Text(
                    text = rememberLocalized(localization, "payment.method"),
                    color = ColorPalette.paletteColor07,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }
            // Recomputed only when the method or the localization changes; with no method, the
            // translated select prompt is shown instead.
            val title = remember(paymentMethod, localization) {
                paymentMethod?.title ?: localization.translate("select.payment.method")
            }
            Text(
                text = title,
                color = ColorPalette.paletteColor05,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
        // The arrow is decorative, so its null content description keeps it out of accessibility
        // services.
        Image(
            painter = painterResource(R.drawable.ic_arrow_to_right),
            contentDescription = null,
            alignment = Alignment.Center
        )
    }
}
