package app.ui.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import timber.log.Timber

/**
 * Opens the system file picker when a page asks for a file (`<input type="file">`): keeps the
 * page's callback in [filePathCallback] and starts the page's chooser intent through [launcher],
 * whose result AtomWebView hands back to the callback.
 */
internal class FileChooserWebChromeClient(
    private val launcher: ActivityResultLauncher<Intent>,
    private val filePathCallback: MutableState<ValueCallback<Array<Uri>>?>,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?,
    ): Boolean {
        // A chooser still open is answered with nothing, so the page can ask again.
        filePathCallback.value?.onReceiveValue(null)
        filePathCallback.value = callback
        val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        return try {
            launcher.launch(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            filePathCallback.value = null
            false
        }
    }
}
