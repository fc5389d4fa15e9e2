/*
 * Collects non-null settings for as long as the calling coroutine keeps collecting. Each value
 * that marks an update as required opens the mandatory update dialog, with a missing link replaced
 * by an empty string, and sets the update check to failed.
 */
package app.welviria

import app.mandatoryupdate.toRoute
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.ui.RiderAppViewModel
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs

class ObserveSettingsLambda(
    private val viewModel: RiderAppViewModel
) {
    suspend operator fun invoke() {
        viewModel.preferencesRepository.settings().filterNotNull().collect { settings ->
            if (settings.updateRequired) {
                viewModel.sessionRepository.navigate(
                    MandatoryUpdateDialogArgs(settings.updateLink.orEmpty())
                        .toRoute()
                )
                viewModel.isUpdateCheckPassed.value = false
            }
        }
    }
}
