/*
 * Watches page lifecycle events and retries loads that report finished without ever reporting
 * started. It shares pageStarted with pageFinishedReloadCoroutine and stores the launched job in
 * the composable's job holder, so AtomWebView can show a loading animation while that job runs.
 * Links with the tg:, whatsapp: or viber: schemes are handed to other apps instead of loading
 * inside the view.
 */
package app.ui.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import timber.log.Timber

import com.google.accompanist.web.AccompanistWebViewClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AtomWebViewClient(
  pageJobHolder: MutableState<Job?>,
  private val scope: CoroutineScope,
  private val reloadTimeoutInMs: MutableLongState,
  private val webViewHolder: MutableState<WebView?>,
  private val onOverride: ((WebView, WebResourceRequest?) -> Unit)?,
  private val context: Context,
) : AccompanistWebViewClient() {
  /**
   * Set true on the first start and never reset here. After any page has started, later finishes
   * never trigger a reload.
   */
  var pageStarted: Boolean = false

  override fun onPageFinished(view: WebView, url: String?) {
    super.onPageFinished(view, url)
    if (!pageStarted) {
      Timber.d("onPageFinished without starting")
      // Cancelling the previous job first keeps at most one delayed reload pending.
      pageJob?.cancel()
      pageJob = scope.launch { pageFinishedReloadCoroutine(reloadTimeoutInMs, webViewHolder, this@AtomWebViewClient) }
    } else {
      // A real start has happened, so any pending reload is dropped.
      pageJob?.cancel()
      Timber.d("onPageFinished")
    }
  }

  /**
   * Backed by the shared holder, so assignments recompose AtomWebView.
   */
  private var pageJob by pageJobHolder

  override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    pageStarted = true
    Timber.d("onPageStarted")
  }

  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
    // Called for every navigation, before the scheme check.
    onOverride?.invoke(view, request)
    val uri = request?.url
    Timber.d("shouldOverrideUrlLoading - $uri")
    // A null request gives the string "null", which matches no scheme and falls through to the
    // default handling.
    if (uri.toString().startsWith("tg:") || uri.toString().startsWith("whatsapp:") || uri.toString().startsWith("viber:")) {
      try {
        Intent(Intent.ACTION_VIEW, uri).apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          // NEW_TASK is needed because context may not be an Activity.
          context.startActivity(this)
        }
      } catch (e: Exception) {
        Timber.d("shouldOverrideUrlLoading Exception- $e")
      }
      // Returns true even if no app could open the link, so the WebView never tries to load these
      // schemes itself.
      return true
    }
    return super.shouldOverrideUrlLoading(view, request)
  }
}
