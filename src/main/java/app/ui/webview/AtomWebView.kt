/*
 * Shows a full-screen web page in Compose, with a progress bar while it loads and a bridge that
 * lets the page pick files. The remembered holders for the view, the pending reload job and the
 * reload timeout are shared with AtomWebViewClient. If a page finishes without having started, the
 * client launches a delayed reload into that job, and a loading animation covers the page while
 * the job is active. The WebView is stored in webViewHolder on creation so the client can reload
 * it. File requests from the page go to an activity launcher, whose result is returned to the
 * stored callback.
 */
package app.ui.webview

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import androidx.compose.ui.draw.alpha
import app.ui.components.LoadingAnimation
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.theme.LocalAppColors as LocalThemeColorScheme

import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

import kotlinx.coroutines.Job

@Composable
fun AtomWebView(url: String, onOverride: ((WebView, WebResourceRequest?) -> Unit)? = null) {
  Box(Modifier.fillMaxSize().navigationBarsPadding().imePadding()) {
    val context = LocalContext.current
    val webViewHolder = remember { mutableStateOf<WebView?>(null) }
    val state = rememberWebViewState(url)
    val scope = rememberCoroutineScope()
    val pageJobHolder = remember { mutableStateOf<Job?>(null) }
    // Starts at 1000 ms and is reset whenever url changes. Each retry adds 1000 ms, so a retry
    // after waits of 1000 and 2000 ms waits 3000 ms.
    val reloadTimeoutInMs = remember(url) { mutableLongStateOf(1000L) }
    // Remembered without keys, so the client keeps the first onOverride, context and scope for the
    // whole life of this composable.
    val webViewClient = remember {
      AtomWebViewClient(pageJobHolder, scope, reloadTimeoutInMs, webViewHolder, onOverride, context)
    }
    val filePathCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    // Only one file request can be pending at a time. The chrome client stores its callback in
    // filePathCallback before launching, and this result answers it.
    val launcher = rememberLauncherForActivityResult(
      contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        // parseResult turns the returned intent into the chosen Uris. It may yield null if the
        // intent carries no data.
        filePathCallback.value?.onReceiveValue(
          WebChromeClient.FileChooserParams.parseResult(
            result.resultCode, result.data
          )
        )
      } else {
        // Answering null on cancel lets the page finish its file request and start another one
        // later.
        filePathCallback.value?.onReceiveValue(null)
      }
      // Cleared so that each stored callback receives a value at most once.
      filePathCallback.value = null
    }

    WebView(
      state = state,
      modifier = Modifier.fillMaxSize().alpha(0.999f),
      captureBackPresses = false,
      onCreated = { view ->
        view.settings.apply {
          javaScriptEnabled = true
          setSupportZoom(true)
          loadWithOverviewMode = true
          domStorageEnabled = true
          allowFileAccess = true
          allowContentAccess = true
        }
        view.webChromeClient = FileChooserWebChromeClient(launcher, filePathCallback)
        webViewHolder.value = view
      },
      onDispose = WebViewDestroyer.DESTROY_WEBVIEW,
      client = webViewClient,
    )
    when (val loadingState = state.loadingState) {
      // Initializing has no progress value, so the bar shows 0 until the first Loading update
      // arrives.
      LoadingState.Initializing, is LoadingState.Loading -> LinearProgressIndicator(
        progress = if (loadingState is LoadingState.Loading) loadingState.progress else 0f,
        modifier = Modifier.fillMaxWidth(),
        color = LocalThemeColorScheme.current.secondary,
        trackColor = LocalThemeColorScheme.current.secondary.copy(alpha = 0.25f),
      )
      LoadingState.Finished -> Unit
    }
    // A pending delayed reload is still running.
    if (pageJobHolder.value?.isActive == true) {
      Column(Modifier.fillMaxSize()) {
        LoadingAnimation()
      }
    }
  }
  LaunchedEffect(Unit) {
  }
}
