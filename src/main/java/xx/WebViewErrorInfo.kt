/*
 * Pairs a WebResourceError with its request, which may be null.
 */
package xx

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceError,
)
