/*
 * Renders the phone code confirmation screen and connects it to PhoneConfirmationViewModel.
 * PhoneConfirmationRoute collects the model's state, localization, countdown and per-digit code
 * flows, then passes them with model callbacks down to PhoneConfirmationContent. That composable
 * lays out the header, info text, digit boxes, resend button and confirm button. Each digit edit
 * goes back to the model as an index and text pair, and RequestTimeMonitor events from the model
 * move focus to a box by index, so the code list and the focus requester list share indices. While
 * composed, the route also registers a broadcast receiver for SMS Retriever results and starts the
 * retriever.
 */
package tormevan.app.ui.screens.phoneconfirmation

import android.content.IntentFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.ObserveEvents
import app.ui.base.applyStatusBarStyle
import app.ui.base.rememberLocalized
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.ui.components.ActionButton
import app.ui.components.HeaderBar
import core.data.app.Localization
import timber.log.Timber
import app.ui.theme.ColorPalette.paletteColor22 as CodeBoxBackground
import app.ui.theme.ColorPalette
import phoneconfirmation.RequestTimeMonitor
import tasks.TaskFailureListener
import androidx.compose.ui.graphics.Color

/**
 * Full-width confirm button with fixed vertical spacing. It shows a loading state while isLoading
 * is true and ignores taps while isContinueButtonEnabled is false.
 */
@Composable
fun ConfirmButton(
    label: String,
    onCreateEverywhere: () -> Unit,
    isLoading: Boolean,
    isContinueButtonEnabled: Boolean
) {
    ActionButton(
        onClick = onCreateEverywhere,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 30.dp),
        enabled = isContinueButtonEnabled,
        text = label,
        loading = isLoading
    )
}

@Composable
fun PhoneConfirmationRoute(
    model: PhoneConfirmationViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // These flows are collected with the lifecycle, so updates are only read while the screen is
    // at least started.
    val state by model.observeState().collectAsStateWithLifecycle()
    val title by model.localizationLoader.localizations.collectAsStateWithLifecycle()
    val resendCountdown by model.resendCountdownState.collectAsStateWithLifecycle()
    // smsCode holds one entry per digit box, with null for an empty box.
    val smsCode by model.smsCodeState.collectAsStateWithLifecycle()
    // One focus requester per code digit
    val otpBoxes = remember { List(smsCode.size) { FocusRequester() } }

    // The model's digit change handler is passed on as isError. It receives the box index and the
    // raw text typed into that box.
    PhoneConfirmationContent(title, model::onBackButtonClick, model.args.countryCallingCode, model.args.phoneNumber, smsCode, model::onSmsCodeValueChange, otpBoxes, resendCountdown, state.isResendLoading, model::onResendClick, state.isContinueButtonLoading, model::verifySmsCode, state.isContinueButtonEnabled)

    // The model chooses which box gets focus by sending RequestTimeMonitor with an index. That
    // index must fall within otpBoxes.
    ObserveEvents(model) { event ->
        when (event) {
            is RequestTimeMonitor -> {
                otpBoxes[event.index].requestFocus()
            }
        }
    }

    applyStatusBarStyle(Color.Transparent, true)

    // Keyed on context, so the receiver is registered once per context and unregistered with the
    // same context when the screen leaves composition or the context changes.
    DisposableEffect(context) {
        // The repository object itself is registered as the broadcast receiver for SMS_RETRIEVED.
        val smsReceiver = model.authRepository
        val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // The permission argument limits delivery to senders that hold that permission.
        // RECEIVER_EXPORTED lets broadcasts from another process, such as Play services, reach the
        // receiver.
        ContextCompat.registerReceiver(
            context,
            smsReceiver,
            intentFilter,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        Timber.d("Registered")
        onDispose {
            context.unregisterReceiver(smsReceiver)
        }
    }

    // Starts listening for the SMS once per context. Success and failure are only reported to the
    // listeners and are not returned to the model.
    LaunchedEffect(context) {
        SmsRetriever.getClient(context).startSmsRetriever()
            .addOnSuccessListener(ConfirmationSuccessLogger)
            .addOnFailureListener(TaskFailureListener())
    }
}

@Composable
fun PhoneConfirmationContent(title: Localization, onBackClick: () -> Unit, countryCallingCode: String, phoneNumber: String, smsCodeState: List<Char?>, isError: (Int, String) -> Unit, otpBoxes: List<FocusRequester>, resendCountdown: Int, isResendLoading: Boolean, onResendClick: () -> Unit, isContinueButtonLoading: Boolean, onContinueButtonClick: () -> Unit, isContinueButtonEnabled: Boolean) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            HeaderBar(
                title = rememberLocalized(title, "confirmation.title"),
                onBack = onBackClick
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .imePadding()
                    .padding(start = 24.dp, end = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(1f))
                val infoTitle = rememberLocalized(title, "confirmation.info.title")
                // The leading "+" is stripped before formatting. For example, "+44" and "7700900"
                // become the format arguments "44" and "7700900".
                val infoText = remember(infoTitle, countryCallingCode, phoneNumber) {
                    String.format(infoTitle, countryCallingCode.removePrefix("+"), phoneNumber)
                }
                ConfirmationInfoText(
                    text = infoText
                )

                SmsCodeInputRow(smsCodeState, isError, otpBoxes)
                // A negative countdown hides the resend button entirely. Zero and positive values
                // show it.
                if (resendCountdown >= 0) {
                    ResendCodeButton(title, resendCountdown, isResendLoading, onResendClick)
                }
                Spacer(modifier = Modifier.weight(1f))
                ConfirmButton(
                    label = rememberLocalized(title, "confirmation.button"),
                    onCreateEverywhere = onContinueButtonClick,
                    isLoading = isContinueButtonLoading,
                    isContinueButtonEnabled = isContinueButtonEnabled
                )
            }
        }
    }
}

@Composable
fun ResendCodeButton(title: Localization, resendCountdown: Int, isResendLoading: Boolean, onResendClick: () -> Unit) {
    val resendLeftTitle = rememberLocalized(title, "confirmation.resend.left.title")
    // Remembered per countdown value, so the formatted text is rebuilt only when the number or the
    // localized template changes.
    val resendLeftText = remember(resendCountdown, resendLeftTitle) {
        String.format(resendLeftTitle, resendCountdown)
    }
    val resendTitle = rememberLocalized(title, "confirmation.resend.title")
    // With resendCountdown 15, the button shows the formatted "left" text with 15 and stays
    // disabled. At 0 it shows the plain resend title and becomes clickable.
    val message = if (resendCountdown > 0) resendLeftText else resendTitle

    ActionButton(
        onClick = onResendClick,
        modifier = Modifier.padding(top = 12.dp),
        enabled = resendCountdown == 0,
        text = message,
        loading = isResendLoading,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun SmsCodeInputRow(smsCodeState: List<Char?>, isError: (Int, String) -> Unit, otpBoxes: List<FocusRequester>) {
    Row(
        modifier = Modifier.padding(top = 40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val codeTextStyle = MaterialTheme.typography.body1.copy(
            color = ColorPalette.paletteColor05,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 43.sp
        )
        val focusManager = LocalFocusManager.current
        smsCodeState.forEachIndexed { index, digit ->
            Box(
                modifier = Modifier
                    .padding(start = 5.dp, end = 5.dp)
                    .background(CodeBoxBackground, RoundedCornerShape(8.dp))
                    .weight(1f)
                    .heightIn(min = 70.dp),
                contentAlignment = Alignment.Center
            ) {
                // Tracks focus per box so the placeholder can hide as soon as the box gains focus,
                // even before a digit is entered.
                val isFocused = remember { mutableStateOf(false) }
                // Both the placeholder and the field are shifted down by the same 1dp so they
                // occupy the same position.
                val digitOffset = Modifier.graphicsLayer(
                    translationY = with(LocalDensity.current) { 1.dp.toPx() }
                )
                // Placeholder digit while the box is empty and not focused
                if (digit == null && !isFocused.value) {
                    // The faint "0" is only a visual hint. It is not part of the field value.
                    Text(
                        text = "0",
                        modifier = Modifier.alpha(0.3f).then(digitOffset),
                        style = codeTextStyle
                    )
                }
                // The field shows at most the stored digit. Whatever the user types, including
                // pasted text longer than one character, goes to isError unchanged, and the
                // displayed value changes only when the model updates smsCodeState.
                BasicTextField(
                    value = digit?.toString() ?: "",
                    onValueChange = { isError(index, it) },
                    modifier = Modifier
                        .focusRequester(otpBoxes[index])
                        .onKeyEvent { event ->
                            if (event.key == Key.Backspace && digit == null && index > 0) {
                                isError(index - 1, "")
                                true
                            } else {
                                false
                            }
                        }
                        .onFocusChanged { isFocused.value = it.isFocused }
                        .then(digitOffset),
                    textStyle = codeTextStyle,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = if (index < smsCodeState.size - 1) ImeAction.Next else ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() },
                        onNext = { otpBoxes[index + 1].requestFocus() }
                    ),
                    singleLine = true,
                    maxLines = 1
                )
            }
        }
        // The flag is recomputed only when a new code list arrives.
        val isCodeEmpty = remember(smsCodeState) { smsCodeState.filterNotNull().isEmpty() }
        // The effect reruns only when the flag flips. It checks the current list again and focuses
        // the first box on first display and whenever every digit has been cleared. firstOrNull
        // covers an empty code list.
        LaunchedEffect(isCodeEmpty) {
            if (smsCodeState.filterNotNull().isEmpty()) {
                otpBoxes.firstOrNull()?.requestFocus()
            }
        }
    }
}

@Composable
fun ConfirmationInfoText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        color = ColorPalette.paletteColor05,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 26.sp,
        style = MaterialTheme.typography.body1
    )
}
