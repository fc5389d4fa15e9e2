/*
 * Shows a sheet for typing a code by hand. It has a drag handle and a white rounded panel holding
 * a cancel badge and an uppercase text field, which takes focus and opens the soft keyboard when
 * it first appears. CodeInputSheet keeps no copy of the text: the caller passes the current value
 * and gets every edit back through onValueChange. CodeInputSheetScreen connects it to
 * CodeInputViewModel by collecting localizations and the code state as lifecycle-aware flows and
 * sending edits, cancel and submit to the model's methods. The keyboard's Done action submits
 * non-empty text.
 */
package app.ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.theme.ColorPalette
import core.data.app.Localization
import moin.app.R
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.imePadding
import app.ui.base.rememberLocalized
import tormevan.app.ui.screens.codeinput.CodeInputViewModel
import app.ui.components.ProgressBadge
import androidx.compose.material.TextField

/**
 * Renders text owned by the caller and reports three events: every edit to onValueChange, the
 * cancel badge to onCancel, and a Done press on non-empty text to onCompleted.
 */
@Composable
internal fun CodeInputSheet(
  localization: Localization,
  value: String,
  onValueChange: (String) -> Unit,
  onCancel: () -> Unit,
  onCompleted: () -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxWidth(1.0f),
  ) {
    // Drag handle above the sheet
    Row(
      modifier = Modifier
        .width(34.dp)
        .height(4.dp)
        .clip(RoundedCornerShape(15))
        .background(Color.White)
        .align(Alignment.CenterHorizontally),
    ) {
    }
    // The function references apply navigationBarsPadding and then imePadding after the
    // background, so the white panel still draws behind the navigation bar and keyboard while its
    // content is pushed above them.
    Column(
      modifier = (Modifier::imePadding)((Modifier::navigationBarsPadding)(Modifier
        .padding(top = 10.dp)
        .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
        .background(Color.White))),
    ) {
      ProgressBadge(
        onClick = onCancel,
        modifier = Modifier.align(Alignment.End),
        icon = painterResource(R.drawable.ic_cancel),
        tint = ColorPalette.paletteColor20,
        rippleAlpha = 0.5f
      )
      val placeHolderText: String = rememberLocalized(localization,
          "manual.qr.code.input.placeholder")
      // Attached to the text field below so the launched effect can move focus into it.
      val requester = FocusRequester()
      // Guards against submitting the same code more than once
      var wasSubmitted: Boolean by remember { mutableStateOf<Boolean>(false) }
      TextField(value = value,
          onValueChange = { onValueChange(it) },
          modifier = Modifier
            .focusRequester(requester)
            .fillMaxWidth(1.0f)
            .padding(start = 24.dp, top = 14.dp, end = 24.dp, bottom = 33.dp),
          placeholder = { Text(text = placeHolderText) },
          keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
          ),
          keyboardActions =
          KeyboardActions(onDone = { if (!wasSubmitted) {
            // Only a zero-length string blocks submission; whitespace such as " " has length 1 and
            // is submitted.
            val codeNotEmpty: Boolean =
                if (value.length > 0) {
                true
              } else {
                false
              }
            if (codeNotEmpty) {
              onCompleted()
              // Set only after onCompleted has run, so pressing Done on an empty field leaves
              // submission possible later; once true it stays true while this remembered state
              // lives.
              wasSubmitted = true
            }
          }
          }))
      // Read during composition because a CompositionLocal cannot be read inside the effect's
      // coroutine.
      val keyboardController = LocalSoftwareKeyboardController.current
      // Keyed on Unit, so focus and keyboard are requested once when the sheet enters composition,
      // not on each change of value.
      LaunchedEffect(Unit) {
        requester.requestFocus()
        // When no keyboard controller is available this does nothing and only the focus request
        // applies.
        keyboardController?.show()
      }
    }
  }
}

@Composable
internal fun CodeInputSheetScreen(model: CodeInputViewModel = hiltViewModel()) {
  // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED; each new
  // emission recomposes with the latest value.
  val localization: Localization = model.repository.localizations.collectAsStateWithLifecycle().value
  val code: String = model.codeState.collectAsStateWithLifecycle().value
  CodeInputSheet(localization = localization, value = code, onValueChange =
      model::onCodeChange, onCancel = model::onCloseButtonClick,
      onCompleted = model::onSubmitCode)
}
