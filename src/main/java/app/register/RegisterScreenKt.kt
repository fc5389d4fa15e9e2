package app.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberLocalized
import app.ui.components.DialogComponents
import j6.b_2
import tormevan.app.ui.screens.login.error.RegisterViewModel

@Composable
fun RegisterScreen(
    errorMessage: String?,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    model: RegisterViewModel = hiltViewModel()
) {
    // Localization is read as observed state, so the strings below update when it changes.
    val localization by b_2.c(model.authRepository.localization())
    val title = localization.rememberLocalized("registration.title")
    val retryLabel = localization.rememberLocalized("prompt_retry")

    // Memoize the callback wrapper
    val onConfirmAndDismiss = remember(onRetry, onDismiss) {
        { onRetry(); onDismiss() }
    }

    // The confirm and dismiss-request actions only retry. The dismiss button, labelled with the
    // registration title, retries and then dismisses, in that order.
    DialogComponents.OptionItem(
        onConfirmDismissRequest = onRetry,
        icon = "❗",
        errorMessage = errorMessage,
        confirmLabel = retryLabel,
        onConfirm = onRetry,
        dismissLabel = title,
        onDismiss = onConfirmAndDismiss
    )
}
