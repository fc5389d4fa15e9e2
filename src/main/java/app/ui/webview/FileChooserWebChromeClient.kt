package app.ui.webview

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * Chrome client of AtomWebView: a page's file input opens the system file chooser through
 * [launcher]; the page's callback is kept in [filePathCallback] until AtomWebView's result
 * handler answers it (the picked files, or null when cancelled).
 */
class FileChooserWebChromeClient(
    private val launcher: ActivityResultLauncher<Intent>,
    private val filePathCallback: MutableState<ValueCallback<Array<Uri>>?>,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?,
    ): Boolean {
        // A chooser still open is answered first, so the page can ask again.
        filePathCallback.value?.onReceiveValue(null)
        filePathCallback.value = callback
        val intent = params?.createIntent() ?: return false
        launcher.launch(intent)
        return true
    }
}
