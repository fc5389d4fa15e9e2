/*
 * Decides whether the app counts as loaded; any missing condition, including null settings, makes
 * it false.
 */
package tormevan.app.ui

import core.data.app.Localization
import tormevan.app.data.app.RiderSettings

object AppLoadedPredicate {
    fun invoke(
        settings: RiderSettings?,
        localization: Localization,
        isLoading: Boolean,
    ) = settings != null && localization.localization.isNotEmpty() && !settings.updateRequired && isLoading
}
