/*
 * Builds a web view destination for the terms link in the app's language, titled with the given
 * label. It then navigates there with TermsWebViewNavOptions.
 */
package gallenex

import androidx.navigation.navOptions
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.gallenex.GalleNexViewModel
import tormevan.app.ui.screens.webview.WebViewArgs
import webview.WebViewNavigation

internal suspend fun GalleNexViewModel.onTermsClick(label: String) {
    // Suspends past null emissions until the localizer supplies settings, then takes only that
    // first value.
    val settings = localizer.settings().filterNotNull().first()
    val appLanguageCode = documentRepository.getPreferences().first().appLanguageCode
    val destination = WebViewArgs(
        link = settings.termsLink.localizedUrl(appLanguageCode),
        title = label,
    )
    navigator.navigate(event = WebViewNavigation.buildWebViewDestination(destination, navOptions(TermsWebViewNavOptions)))
}
