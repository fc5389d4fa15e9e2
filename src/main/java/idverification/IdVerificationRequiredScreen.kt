/*
 * Shows a verification-required alert as an OptionItem, using localized texts from the view
 * model's repository. Clicking or selecting dismisses through the view model. onRemove starts a
 * request in the view model scope that fetches a SumSub token, then launches the SDK with the
 * current activity and dismisses when its callback fires. The view model's loading flag drives
 * isSelected.
 */
package idverification

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.OptionItem
import app.extensions.findActivity
import kotlinx.coroutines.delay
import app.ui.base.rememberLocalized
import requests.launchRequest
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel
import app.usecases.LaunchSumSubSdkContinuation
import app.usecases.SumSubTokenContinuation
import androidx.lifecycle.viewModelScope

@Composable
fun IdVerificationRequiredScreen(
    viewModel: IdVerificationRequiredViewModel = hiltViewModel()
) {
    // Localization is collected with lifecycle awareness, so each text recomputes when the
    // collected localization changes.
    val localization by viewModel.repository.localization().collectAsStateWithLifecycle()
    val title = rememberLocalized(localization, "alert.document.required.title")
    val description = rememberLocalized(localization, "alert.document.required.description")
    val confirm = rememberLocalized(localization, "alert.document.required.confirm")
    val close = rememberLocalized(localization, "close.button")

    val isLoading = viewModel.loadingState.collectAsStateWithLifecycle().value
    // The activity is resolved here because the SDK launch continuation needs it.
    val activity = LocalContext.current.findActivity()

    // The icon is chosen once per composition. SDK level 32 and above gets the first string, and
    // older levels get the second.
    val icon = remember {
        when {
            Build.VERSION.SDK_INT >= 32 -> "\ud83e\udeaa"
            else -> "\ud83d\udd16"
        }
    }

    // The loading flag is raised only after a 500 ms delay in onStart and is reset to false in
    // onComplete.
    OptionItem(
        onClick = viewModel::onDismissRequest,
        icon = icon,
        title = title,
        subtitle = description,
        description = close,
        onSelected = viewModel::onDismissRequest,
        selectedIcon = confirm,
        onRemove = {
            val service = viewModel.verificationService
            service.paymentService.launchRequest(
                scope = viewModel.viewModelScope,
                onStart = {
                    delay(500L)
                    viewModel.loadingFlow.value = true
                },
                load = SumSubTokenContinuation(service, viewModel.args.userVerificationId),
                onSuccess = LaunchSumSubSdkContinuation(activity, {
                    // Dismissal is passed as the SDK continuation's callback, so the alert closes
                    // only after that callback runs.
                    viewModel.onDismissRequest()
                }, null) as suspend (Any?) -> Unit,
                onComplete = { viewModel.loadingFlow.value = false }
            )
        },
        isSelected = isLoading
    )
}
