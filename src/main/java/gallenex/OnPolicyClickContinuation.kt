/*
 * Builds a web view destination for the policy link in the app's language, titled with the given
 * label. It then navigates there with PolicyWebViewNavOptions.
 */
package gallenex

import androidx.navigation.navOptions
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.gallenex.GalleNexViewModel
import tormevan.app.ui.screens.webview.WebViewArgs
import webview.WebViewNavigation

internal suspend fun GalleNexViewModel.onPolicyClick(label: String) {
    // filterNotNull skips null emissions, so this waits for the first real settings value rather
    // than failing on null.
    val settings = localizer.settings().filterNotNull().first()
    val appLanguageCode = documentRepository.getPreferences().first().appLanguageCode
    val destination = WebViewArgs(
        link = settings.policyLink.localizedUrl(appLanguageCode),
        title = label,
    )
    navigator.navigate(event = WebViewNavigation.buildWebViewDestination(destination, navOptions(PolicyWebViewNavOptions)))
}
