/*
 * Routes a clicked terms link. "support" opens support, "gtc" and "pp" take their content from
 * localized strings or the agreement, and any other value is opened as a link. Exceptions are
 * logged rather than thrown.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.log.Logger
import com.ixrevan.log.LoggerType
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun ApplicantStatusViewModel.onTermsLinkClicked(link: String, scope: CoroutineScope ) {
    try {
        when (link) {
            "support" -> sendEvent(SNSViewModel.ShowSupportEvent)
            "gtc" -> {
                val gtcHtml: String = getLocalizedString("sns_tos_GTC_html") ?: ""
                val gtcUrl: String = getLocalizedString("sns_tos_GTC_url") ?: ""

                // Inline GTC HTML wins over the URL, and if both are empty the click does nothing.
                if (gtcHtml.isNotEmpty()) {
                    sendEvent(ApplicantStatusViewModel.ShowDocumentEvent(gtcHtml))
                }
                else if (gtcUrl.isNotEmpty()) {
                    onLinkClicked(gtcUrl)
                }
            }
            "pp" -> {
                // When the first item has an agreement, its html and url each override the
                // localized PP strings separately.
                val agreement = appDataHolder().items?.firstOrNull()?.agreement
                val ppHtml: String = agreement?.html ?: getLocalizedString("sns_tos_PP_html") ?: ""
                val ppUrl:  String = agreement?.url ?: getLocalizedString("sns_tos_PP_url") ?: ""

                // Unlike gtc, the URL is preferred here over inline HTML.
                if (ppUrl.isNotEmpty()) {
                    onLinkClicked(ppUrl)
                }
                else if (ppHtml.isNotEmpty()) {
                    sendEvent(ApplicantStatusViewModel.ShowDocumentEvent(ppHtml))
                }

            }
            else -> onLinkClicked(link)
        }
    } catch (e: Exception) {
        // The error is logged twice: once through the KIBANA-typed logger and once through the
        // default one.
        Logger.withTypes(LoggerType.KIBANA).error(
            scope.logTag,
            "An error when a user clicks on terms links...",
            e
        )
        Logger.error(
            tag = scope.logTag,
            msg = "An error when a user clicks on terms links...",
            throwable = e
        )
    }
}
