/*
 * Draws the join-by-code prompt from view model state: localized strings, the code field's state
 * and a loading flag are read from flows and passed into OptionItem, with the text field as its
 * inline content. Edits go through AccessCodeChangeHandler and the keyboard Done key through
 * ConfirmClickAdapter, so the view model owns all changes. Each flow change recomposes the screen.
 */
package app.ui.fleetjoin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import androidx.compose.material.TextField
import app.ui.theme.ColorPalette
import tormevan.app.ui.screens.fleetjoin.JoinFleetViewModel

/**
 * By default the view model comes from Hilt, scoped to the nearest ViewModelStoreOwner, which is
 * the back-stack entry when shown through navigation.
 */
@Composable
fun JoinFleetScreen(viewModel: JoinFleetViewModel = hiltViewModel()) {
    // Each localized label below is re-resolved from the latest localization value whenever that
    // flow emits.
    val localState = viewModel.repository.localizations.collectAsState()
    val title = rememberLocalized(localState.value, "fleet.join.with.code")
    val confirmText = rememberLocalized(localState.value, "fleet.join")
    val cancelText = rememberLocalized(localState.value, "prompt_cancel")
    val fieldStateResult = viewModel.uiState.collectAsState()
    val isLoadingResult = viewModel.isLoading.collectAsState()
    // One dismiss lambda is shared by onClick and onSelected. onRemove runs the positive action
    // and isSelected gets the loading flag.
    val onDismiss = { viewModel.onDismissRequest() }

    OptionItem(
        onClick = onDismiss,
        selectedIcon = confirmText,
        description = cancelText,
        onRemove = { viewModel.onPositiveButtonClick() },
        onSelected = onDismiss,
        isSelected = isLoadingResult.value,
        title = title,
    inlineContent = {
        Column(
            modifier = Modifier.padding(start = 12.dp, top = 22.dp, end = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The placeholder is resolved inside the inline content, so it follows the same
            // localization state as the outer labels.
            val placeholder = rememberLocalized(localState.value, "fleet.join.code.placeholder")
            val fieldState = fieldStateResult.value

            // This is the Material 2 TextField, unlike the Material 3 Text used for the error
            // line.
            TextField(
                value = fieldState.text,
                onValueChange = AccessCodeChangeHandler(viewModel),
                modifier = Modifier.fillMaxWidth(),
                label = { LoadingIndicatorContent(placeholder) },
                isError = fieldState.hasError(),
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = ConfirmClickAdapter(viewModel))
            )

            // The error text is read only when hasError() is true, so the non-null assertion
            // depends on hasError implying a non-null error.
            if (fieldState.hasError()) { Text(text = fieldState.error!!, modifier = Modifier.padding(top = 4.dp), color = ColorPalette.paletteColor28, fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp, style = MaterialTheme.typography.bodySmall) }
        }
    })
}
