/*
 * Implements the (WebView, WebResourceRequest?) -> Unit function type: each call lowercases the
 * request URL and runs at most one of six callbacks, the first whose payment path under
 * pathSegment appears anywhere in it.
 */
package tormevan.app.ui.screens.webpayment

import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.util.Locale

class PaymentUrlInterceptor(
    private val pathSegment: String,
    private val noDialogSuccessCallback: () -> Unit,
    private val successCallback: () -> Unit,
    private val errorCallback: () -> Unit,
    private val expireCallback: () -> Unit,
    private val closeCallback: () -> Unit,
    private val saveCallback: () -> Unit
) : (WebView, WebResourceRequest?) -> Unit {
    override fun invoke(p1: WebView, p2: WebResourceRequest?) {
        // A null request or URL returns with no callback; only a lowercase pathSegment can match
        // the lowercased URL.
        val url = p2?.url?.toString()?.lowercase(Locale.getDefault()) ?: return
        when {
            // Checked before the plain success path, which is a prefix of it, so
            // "/shop/payment/success-no-dialog" does not fire successCallback.
            url.contains("/$pathSegment/payment/success-no-dialog") -> noDialogSuccessCallback()
            url.contains("/$pathSegment/payment/success") -> successCallback()
            url.contains("/$pathSegment/payment/error") -> errorCallback()
            url.contains("/$pathSegment/payment/expire") -> expireCallback()
            url.contains("/$pathSegment/payment/close") -> closeCallback()
            url.contains("/$pathSegment/payment/save") -> saveCallback()
        }
    }
}
