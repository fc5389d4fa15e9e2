/*
 * Builds the rider registration screen in Jetpack Compose. RegistrationRoute collects the view
 * model's flows (screen state, localizations, country, settings, the three text inputs and the two
 * consent flags) and passes plain values and method references down to stateless composables, so
 * every edit and click goes back to the model and returns as new state. RegistrationScaffold
 * supplies the scrolling white surface and header. RegistrationContent lays out the form, but only
 * once settings, a non-empty localization and a country are all present. Two one-time effects hide
 * the soft keyboard and, when the model holds no country ISO, pick one from the mobile network,
 * falling back to US.
 */
@file:JvmName("RegistrationScreenKt")

package tormevan.app.ui.screens.registration

import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.country.CountryCode
import app.extensions.pointerModifier
import app.modifiers.outlineBorder
import app.ui.base.TextField as TextFieldState
import app.ui.base.applySystemBarsStyle
import app.ui.base.rememberLocalized
import app.ui.components.IconTextButton
import androidx.compose.material.Checkbox
import androidx.compose.material.TextField
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import app.uploadid.UploadIdDialog
import coil.compose.AsyncImage
import core.data.app.Localization
import moin.app.R
import tormevan.app.data.app.RiderSettings
import java.io.File

/**
 * Collects every flow with collectAsStateWithLifecycle, so collection pauses while the lifecycle
 * is below STARTED. Any emission recomposes the route and pushes fresh values into
 * RegistrationContent.
 */
@Composable
fun RegistrationRoute(model: RegistrationViewModel = hiltViewModel()) {
    val context       = LocalContext.current
    val state         = model.observeState().collectAsStateWithLifecycle()
    val translations  = model.localization.localizations.collectAsStateWithLifecycle()
    val countryCode   = model.country.collectAsStateWithLifecycle()
    // Settings is read to a plain nullable value at once so the check below can smart-cast it and
    // use its flags directly.
    val settings: RiderSettings? = model.settings.collectAsStateWithLifecycle().value
    val name          = model.nameInput.collectAsStateWithLifecycle()
    val email         = model.emailInput.collectAsStateWithLifecycle()
    val phone         = model.phoneInput.collectAsStateWithLifecycle()
    val term          = model.termsAccepted.collectAsStateWithLifecycle()
    val marketing     = model.marketingAccepted.collectAsStateWithLifecycle()

    RegistrationScaffold {
        // Until all three inputs exist, the scaffold shows only its header and no form. The `!!`
        // on countryCode.value below depends on this null check of the same State.
        if (settings != null && translations.value.localization.isNotEmpty() && countryCode.value != null) {
            // continueEnabled and continueActive both come from isContinueButtonEnabled, so a
            // button that cannot be pressed is also drawn in its inactive colours.
            RegistrationContent(
                translations = translations.value,
                nameState = name.value,
                onNameChange = model::onNameChange,
                emailState = email.value,
                onEmailChange = model::onEmailChange,
                onCountryClick = model::onChooseCountryClick,
                flagResId = countryCode.value!!.flagResId,
                dialCode = countryCode.value!!.dialCode,
                phoneState = phone.value,
                onPhoneChange = model::onPhoneNumberChange,
                showDocuments = settings.isDocumentVerificationEnabled,
                documentCount = state.value.documentCount,
                onAddDocument = model::onAddDocumentsClick,
                onRemoveDocument = model::onRemoveDocumentsClick,
                file = state.value.file,
                showTermsCheckbox = settings.termsCheckbox,
                termsChecked = term.value,
                onTermsCheckedChange = model::onTermsCheckboxCheckedChange,
                onTermsLinkClick = model::onTermsLinkClick,
                onPolicyLinkClick = model::onPolicyLinkClick,
                showMarketing = settings.marketingEmailsCheckboxEnabled,
                marketingChecked = marketing.value,
                onMarketingChange = model::onMarketingEmailsCheckedChange,
                continueEnabled = state.value.isContinueButtonEnabled,
                onContinueClick = model::onContinueButtonClick,
                continueActive = state.value.isContinueButtonEnabled,
                onLoginClick = model::onLoginClick,
            )
        }
    }

    // The dialog is emitted after the scaffold, so it appears over the form while
    // showUploadIdDialog is true. Confirming and dismissing are both passed to the model.
    if (state.value.showUploadIdDialog) {
        UploadIdDialog(
            onConfirm = model::onUploadIdPositiveButtonClick,
            onDismiss = model::onUploadIdDialogDismissRequest
        )
    }

    applySystemBarsStyle(Color.Transparent, true)

    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so it runs once when the route enters composition and not on recomposition.
    // The controller can be null, hence the safe call.
    LaunchedEffect(Unit) {
        keyboardController?.hide()
    }

    // Preselect the country from the mobile network when none is stored yet
    LaunchedEffect(Unit) {
        // For example, when networkCountryIso gives a code that findByCode cannot match, such as
        // an empty string with no network, the result is null and CountryCode.US's isoCode is sent
        // to onCountrySelected.
        if (model.countryIso.isEmpty()) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val findByCode = CountryCode.CountryFinder.findByCode(telephonyManager.networkCountryIso)
            val iso = (findByCode ?: CountryCode.US).isoCode
            model.onCountrySelected(iso)
        }
    }
}

/**
 * The content lambda has a ColumnScope receiver, so RegistrationContent can place weighted spacers
 * inside this column. The header sits above the spacer and the form.
 */
@Composable
fun RegistrationScaffold(content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // navigationBarsPadding comes before verticalScroll, so the inset stays outside the
        // scrolled area. imePadding comes after it and pads the scrolled content, which leaves
        // room to scroll the lower fields above the keyboard.
        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .imePadding()
        ) {
            Box {
                // HeaderWave is passed false here, so it emits nothing and the Box shows only the
                // app name.
                HeaderWave(false)
                AppNameHeader()
            }
            Spacer(modifier = Modifier.weight(1f))
            content()
        }
    }
}

/**
 * A stateless form that only draws values and forwards events. The inner columns separate the
 * 24dp-padded input fields from the terms block, which has a 10dp start. The weighted spacer then
 * pushes the Continue button and the login prompt towards the bottom of the screen.
 */
@Composable
fun ColumnScope.RegistrationContent(
    translations: Localization,
    nameState: TextFieldState,
    onNameChange: (String) -> Unit,
    emailState: TextFieldState,
    onEmailChange: (String) -> Unit,
    onCountryClick: () -> Unit,
    flagResId: Int,
    dialCode: String,
    phoneState: TextFieldState,
    onPhoneChange: (String) -> Unit,
    showDocuments: Boolean,
    documentCount: Int,
    onAddDocument: () -> Unit,
    onRemoveDocument: () -> Unit,
    file: File?,
    showTermsCheckbox: Boolean,
    termsChecked: Boolean,
    onTermsCheckedChange: (Boolean) -> Unit,
    onTermsLinkClick: () -> Unit,
    onPolicyLinkClick: () -> Unit,
    showMarketing: Boolean,
    marketingChecked: Boolean,
    onMarketingChange: (Boolean) -> Unit,
    continueEnabled: Boolean,
    onContinueClick: () -> Unit,
    continueActive: Boolean,
    onLoginClick: () -> Unit,
) {
    Column {
        Column(
            Modifier.padding(start = 24.dp, end = 24.dp)
        ) {

            // Together these two requesters form the keyboard chain: Next on the name field
            // focuses email, Next on email focuses phone, and Done on phone clears focus. Each
            // requester must be handed to both the field that owns it and the field that jumps to
            // it.
            val emailFocus = FocusRequester()
            val phoneFocus = FocusRequester()

            RegistrationTitle(translations.rememberLocalized("registration.title"))

            NameField(
                nextFocusRequester = emailFocus,
                label = translations.rememberLocalized("name.placeholder"),
                value = nameState.text,
                isError = nameState.hasError(),
                onValueChange = onNameChange,
            )

            EmailField(
                focusRequester = emailFocus,
                nextFocusRequester = phoneFocus,
                label = translations.rememberLocalized("email.placeholder"),
                value = emailState.text,
                isError = emailState.hasError(),
                onValueChange = onEmailChange,
            )

            // Flag box (45dp), dial code (65dp) and phone field share one row. Both the flag box
            // and the dial code open the country chooser through the same callback.
            Row(
                modifier = Modifier.padding(top = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                CountryCodeSelector(onCountryClick, flagResId)

                // The model's code gets a plus sign in front, so a dial code of "44" is shown as
                // "+44".
                DialCodeField("+$dialCode", onCountryClick)

                PhoneField(
                    focusRequester = phoneFocus,
                    value = phoneState.text,
                    onValueChange = onPhoneChange,
                    placeholder = translations.rememberLocalized("phone.placeholder"),
                    isError = phoneState.hasError(),
                )
            }

            // The document row exists only when the settings enable document verification.
            // Otherwise count and file are ignored.
            if (showDocuments) {
                UploadDocumentSection(
                    count = documentCount,
                    onAddDocument = onAddDocument,
                    uploadText = translations.rememberLocalized("upload.document"),
                    removeText = translations.rememberLocalized("remove.document"),
                    onRemove = onRemoveDocument,
                    file = file,
                )
            }
        }

        Column(
            Modifier.padding(start = 10.dp, top = 8.dp, end = 24.dp)
        ) {
            // The four parts feed one sentence in which parts 2 and 4 are tappable. Empty parts
            // shorten the sentence, as TermsAndConditions shows.
            TermsAndConditions(
                showCheckbox = showTermsCheckbox,
                termsChecked = termsChecked,
                onTermsCheckedChange = onTermsCheckedChange,
                termsPart1 = translations.rememberLocalized("terms.title.part.1"),
                termsPart2 = translations.rememberLocalized("terms.title.part.2"),
                termsPart3 = translations.rememberLocalized("terms.title.part.3"),
                termsPart4 = translations.rememberLocalized("terms.title.part.4"),
                onTermsClick = onTermsLinkClick,
                onPolicyClick = onPolicyLinkClick,
            )

            // The marketing checkbox appears only when the settings enable it, and its state is
            // held in the model's marketingAccepted flow.
            if (showMarketing) {
                CheckboxRow(
                    checked = marketingChecked,
                    onCheckedChange = onMarketingChange,
                    text = translations.rememberLocalized("registration.marketing.checkbox")
                )
            }
        }
    }

    // Takes up whatever height the parent column has left, so the button block sits at the bottom
    // on tall screens.
    Spacer(modifier = Modifier.weight(1f))

    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp)
    ) {
        PrimaryButton(
            enabled = continueEnabled,
            onClick = onContinueClick,
            active = continueActive,
            text = translations.rememberLocalized("continue.button.text"),
        )

        LoginPrompt(
            onClick = onLoginClick,
            normalText = translations.rememberLocalized("have.account"),
            linkText = translations.rememberLocalized("log.in")
        )
    }
}

/**
 * The whole row is the click target, with a 48dp minimum height, so the tap need not land on the
 * link text.
 */
@Composable
fun LoginPrompt(
    onClick: () -> Unit,
    normalText: String,
    linkText: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .pointerModifier { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = buildAnnotatedString {
                append(normalText)
                append(" ")
                // Non-breaking spaces keep a link such as "Log in" on one line, so "Log" and "in"
                // are never split across a wrap.
                withStyle(SpanStyle(color = LocalThemeColorScheme.current.primary)) {
                    // Spaces in the link become non-breaking spaces
                    append(linkText.replace(" ", "\u00a0"))
                }
            },
            color = ColorPalette.paletteColor05,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * active picks the colours: the theme background and surface when true, otherwise palette colour
 * 11 with white text. enabled separately controls whether IconTextButton reacts. The semantics
 * role marks it as a button for accessibility services.
 */
@Composable
fun PrimaryButton(
    enabled: Boolean,
    onClick: () -> Unit,
    active: Boolean,
    text: String
) {
    val background =
        if (active) LocalThemeColorScheme.current.background
        else ColorPalette.paletteColor11
    val contentColor =
        if (active) LocalThemeColorScheme.current.surface
        else Color.White
    IconTextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 20.dp)
            .semantics { role = Role.Button },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = background
        ),
        text = text,
        enabled = enabled,
        textColor = contentColor
    )
}

/**
 * Owns focusRequester so the name field's Next action can move focus here. Its own Next action
 * passes focus on to the phone field.
 */
@Composable
fun EmailField(
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester,
    label: String,
    value: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .focusRequester(focusRequester),
        label = { Text(label, fontWeight = FontWeight(500)) },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = { nextFocusRequester.requestFocus() }
        )
    )
}

@Composable
fun RegistrationTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 16.dp),
        color = ColorPalette.paletteColor05,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h4
    )
}

/**
 * Capitalises each word, as names need. It has no focusRequester of its own because no other field
 * moves focus into it; it only passes focus on to email.
 */
@Composable
fun NameField(
    nextFocusRequester: FocusRequester,
    label: String,
    value: String,
    isError: Boolean,
    onValueChange: (String) -> Unit
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp),
        label = { Text(label, fontWeight = FontWeight(500)) },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = { nextFocusRequester.requestFocus() }
        )
    )
}

/**
 * The last field in the chain, so the IME shows Done instead of Next, and pressing it clears focus
 * from the whole form. A placeholder is used instead of a floating label.
 */
@Composable
fun PhoneField(
    focusRequester: FocusRequester,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isError: Boolean
) {
    val focusManager = LocalFocusManager.current
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .focusRequester(focusRequester),
        placeholder = { Text(placeholder) },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() }
        )
    )
}

/**
 * Shown as a TextField so its underline matches the phone field, but disabled and given an empty
 * onValueChange so it can't be edited. The disabled colours are overridden so it doesn't look
 * greyed out. Taps reach onClick through pointerModifier instead.
 */
@Composable
fun DialCodeField(
    dialCode: String,
    onClick: () -> Unit,
) {
    TextField(
        value = dialCode,
        onValueChange = {},
        modifier = Modifier
            .width(65.dp)
            .padding(start = 16.dp)
            .pointerModifier { onClick() },
        enabled = false,
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = ColorPalette.paletteColor05,
            backgroundColor = Color.Transparent,
            disabledIndicatorColor = ColorPalette.paletteColor11
        )
    )
}

/**
 * Lays the flag and a dropdown triangle over a 45dp box. The weighted spacer pushes the triangle
 * to the far edge while the flag stays at the start.
 */
@Composable
fun CountryCodeSelector(
    onClick: () -> Unit,
    flagResId: Int,
) {
    Box(
        modifier = Modifier
            .width(45.dp)
            .pointerModifier { onClick() },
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
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The 28x20dp flag is cropped to fill its box and clipped with the same 4dp rounded
            // shape as its outline, so the corners match.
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
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_triangle),
                contentDescription = null,
                modifier = Modifier.padding(top = 9.dp),
                alignment = Alignment.CenterEnd
            )
        }
    }
}

/**
 * Chooses its view from file alone: a preview with a remove action when a file exists, or an add
 * button when it is null. count affects only the preview's badge.
 */
@Composable
fun UploadDocumentSection(
    count: Int,
    onAddDocument: () -> Unit,
    uploadText: String,
    removeText: String,
    onRemove: () -> Unit,
    file: File?
) {
    Row(
        modifier = Modifier.padding(top = 14.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (file != null) {
            ProfilePhotoHeader(
                count = count,
                name = removeText,
                onClick = onRemove,
                file = file
            )
        } else {
            AddDocumentButton(onAddDocument, uploadText)
        }
    }
}

@Composable
fun AddDocumentButton(onClick: () -> Unit, text: String) {
    // Uses the same 46dp minimum height as ProfilePhotoHeader, so the row keeps its height when it
    // switches between the add and preview states.
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 46.dp)
            .pointerModifier { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.add_circle),
            contentDescription = null,
            tint = LocalThemeColorScheme.current.primary
        )
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp),
            color = LocalThemeColorScheme.current.primary,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Coil's AsyncImage loads the file off the main thread into a fixed 50x34dp frame, cropped and
 * rounded. The caller's modifier comes first, so alignment from a parent Box still applies.
 */
@Composable
fun DocumentThumbnail(modifier: Modifier = Modifier, file: File) {
    AsyncImage(
        model = file,
        contentDescription = null,
        modifier = modifier
            .size(50.dp, 34.dp)
            .clip(RoundedCornerShape(4.dp)),
        contentScale = ContentScale.Crop
    )
}

/**
 * For more than one document, the thumbnail goes at the bottom left of a 63x46dp box with a 25dp
 * count badge at the top right. For one or fewer, a bare thumbnail is shown. Only the text is
 * clickable, and tapping it calls onClick to remove.
 */
@Composable
fun ProfilePhotoHeader(
    count: Int,
    name: String,
    onClick: () -> Unit,
    file: File
) {
    Row(Modifier.defaultMinSize(minHeight = 46.dp), verticalAlignment = Alignment.CenterVertically) {
        // For example, count 3 draws the badge with "3" and moves the text down by 12dp. Count 1
        // shows just the thumbnail with no top offset.
        if (count > 1) {
            Box(Modifier.size(63.dp, 46.dp)) {
                DocumentThumbnail(Modifier.align(Alignment.BottomStart), file)
                // Badge with the number of documents
                Box(
                    Modifier
                        .size(25.dp, 25.dp)
                        .align(Alignment.TopEnd)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_photo_badge),
                        contentDescription = null
                    )
                    Text(
                        text = "$count",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.ExtraBold,
                        style = MaterialTheme.typography.h5
                    )
                }
            }
        } else {
            DocumentThumbnail(file = file)
        }
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = if (count > 1) 12.dp else 0.dp)
                .pointerModifier { onClick() },
            color = ColorPalette.paletteColor27,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Only the Checkbox toggles the value. The text beside it is plain and ignores taps.
 */
@Composable
fun CheckboxRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(end = 2.dp)
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 9.dp, bottom = 9.dp),
            style = MaterialTheme.typography.caption.copy(
                color = ColorPalette.paletteColor09,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 19.sp
            )
        )
    }
}

@Composable
fun TermsAndConditions(
    showCheckbox: Boolean,
    termsChecked: Boolean,
    onTermsCheckedChange: (Boolean) -> Unit,
    termsPart1: String,
    termsPart2: String,
    termsPart3: String,
    termsPart4: String,
    onTermsClick: () -> Unit,
    onPolicyClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showCheckbox) {
            Checkbox(
                checked = termsChecked,
                onCheckedChange = onTermsCheckedChange,
                modifier = Modifier.padding(end = 2.dp)
            )
        }
        // Parts 2 and 4 are tagged links to the terms and the policy
        val text = buildAnnotatedString {
            append(termsPart1)
            if (termsPart2.isNotEmpty()) {
                append(" ")
                // The annotation's value is empty because only its tag is looked up on click.
                // pop() closes it right after the styled span, so the tag covers exactly part 2.
                pushStringAnnotation("termsTag", "")
                withStyle(SpanStyle(color = LocalThemeColorScheme.current.primary)) {
                    append(termsPart2)
                }
                pop()
                if (termsPart3.isNotEmpty()) {
                    append(" $termsPart3")
                    if (termsPart4.isNotEmpty()) {
                        append(" ")
                        // Same scheme as the terms link, under its own tag, so the click handler
                        // can tell the two links apart.
                        pushStringAnnotation("policyTag", "")
                        withStyle(SpanStyle(color = LocalThemeColorScheme.current.primary)) {
                            append(termsPart4)
                        }
                        pop()
                    }
                }
            }
        }
        // When no checkbox is shown, a 14dp start padding takes its place to keep the text
        // indented.
        ClickableText(
            text = text,
            modifier = Modifier.padding(start = if (showCheckbox) 0.dp else 14.dp, top = 9.dp, bottom = 9.dp),
            style = MaterialTheme.typography.caption.copy(
                color = ColorPalette.paletteColor09,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 19.sp
            ),
            onClick = { offset ->
                if (text.getStringAnnotations("termsTag", offset, offset).firstOrNull() != null) onTermsClick()
                else if (text.getStringAnnotations("policyTag", offset, offset).firstOrNull() != null) onPolicyClick()
            }
        )
    }
}

@Composable
fun AppNameHeader() {
    // statusBarsPadding comes after the 16dp top padding, so the title clears the status bar by
    // that extra 16dp.
    Text(
        text = stringResource(R.string.appName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp)
            .statusBarsPadding(),
        color = ColorPalette.paletteColor05,
        letterSpacing = 0.06.em,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5
    )
}

/**
 * Draws the full-width, cropped wave image only when visible is true; the scaffold in this file
 * passes false.
 */
@Composable
fun HeaderWave(visible: Boolean) {
    if (visible) {
        Box {
            Image(
                painter = painterResource(R.drawable.ic_header_wave),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
    }
}
