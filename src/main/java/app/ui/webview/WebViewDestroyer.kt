/*
 * Holds one shared dispose callback that destroys the WebView it is given.
 */
package app.ui.webview

import android.webkit.WebView

object WebViewDestroyer {
  val DESTROY_WEBVIEW: (WebView) -> Unit = { it.destroy() }
}
