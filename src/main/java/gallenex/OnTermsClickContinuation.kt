package gallenex

import androidx.navigation.navOptions
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.gallenex.GalleNexViewModel
import tormevan.app.ui.screens.webview.WebViewArgs
import webview.webViewRoute

internal suspend fun GalleNexViewModel.onTermsClick(label: String) {
    // Waits for non-null settings before building the terms link.
    val settings = localizer.settings().filterNotNull().first()
    // Reads the language once so the URL matches the preference at the moment of the tap.
    val appLanguageCode = documentRepository.preferences().first().appLanguageCode
    val destination = WebViewArgs(
        url = settings.termsLink.localizedUrl(appLanguageCode),
        title = label,
    )
    navigator.navigate(route = webViewRoute(destination, navOptions(TermsWebViewNavOptions)))
}
