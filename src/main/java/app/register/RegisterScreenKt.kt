/*
 * Shows a registration error as a single option item. The title and retry label are looked up in
 * the auth repository's localizations, which are collected as Compose state, so the text updates
 * whenever the localizations change.
 */
package app.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import androidx.compose.runtime.collectAsState
import tormevan.app.ui.screens.login.error.RegisterViewModel

@Composable
fun RegisterScreen(
    errorMessage: String?,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    model: RegisterViewModel = hiltViewModel()
) {
    val localization by model.authRepository.localizations.collectAsState()
    val title = localization.rememberLocalized("registration.title")
    val retryLabel = localization.rememberLocalized("prompt_retry")

    // Memoize the callback wrapper
    val onConfirmAndDismiss = remember(onRetry, onDismiss) {
        { onRetry(); onDismiss() }
    }

    // Clicking or removing the item only calls onRetry; onSelected calls onRetry and then
    // onDismiss, in that order.
    OptionItem(
        onClick = onRetry,
        icon = "❗",
        subtitle = errorMessage,
        selectedIcon = retryLabel,
        onRemove = onRetry,
        description = title,
        onSelected = onConfirmAndDismiss
    )
}
