package app.ui.webview

import android.webkit.WebView

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun pageFinishedReloadCoroutine(
  reloadTimeoutInMs: MutableLongState,
  webViewHolder: MutableState<WebView?>,
  client: AtomWebViewClient,
) {
  // Waits the current timeout first, so a page that starts meanwhile skips the reload.
  delay(reloadTimeoutInMs.longValue)
  // Reload if the page still has not started, waiting one second longer next time.
  if (!client.pageStarted) {
    webViewHolder.value?.reload()
    // Backoff grows linearly: starting from 1000 ms the waits run 1000, 2000, 3000 ms and so on.
    reloadTimeoutInMs.longValue = reloadTimeoutInMs.longValue + 1000
  }
}
