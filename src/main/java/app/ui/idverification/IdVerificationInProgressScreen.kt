/*
 * Shows an identity verification in progress notice as one OptionItem. Its title, description and
 * OK label are looked up by key in the repository's localizations. Those localizations are
 * collected as lifecycle-aware state, so collection stops while the screen is below STARTED.
 */
package app.ui.idverification

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel

@Composable
fun IdVerificationInProgressScreen(viewModel: IdVerificationInProgressViewModel = hiltViewModel()) {
    val localizationData = viewModel.repository.localizations.collectAsStateWithLifecycle()
    
    val alertVerificationTitle = rememberLocalized(
        localizationData.value, 
        "alert.verification.title"
    )
    val alertVerificationDescription = rememberLocalized(
        localizationData.value, 
        "alert.verification.description"
    )
    
    val alertOkText = rememberLocalized(
        localizationData.value, 
        "alert.ok"
    )
    
    // Computed once; below API 32 a bookmark emoji is used instead of the ID card emoji
    val alertSymbol = remember {
        // The when has only an else branch, so the symbol depends on the SDK level alone, whatever
        // verificationService holds.
        when (viewModel.verificationService) {
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) "\uD83E\uDEAA" else "\uD83D\uDD16"
        }
    }
    
    // Tapping and removing both go to onDismissRequest, and the localized OK text fills the
    // selectedIcon slot.
    OptionItem(
        onClick = viewModel::onDismissRequest,
        icon = alertSymbol,
        title = alertVerificationTitle,
        subtitle = alertVerificationDescription,
        selectedIcon = alertOkText,
        onRemove = viewModel::onDismissRequest
    )
}
