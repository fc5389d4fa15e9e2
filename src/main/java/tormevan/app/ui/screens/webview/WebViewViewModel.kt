package tormevan.app.ui.screens.webview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLDecoder
import javax.inject.Inject
import app.ui.navigation.Navigator

@HiltViewModel
class WebViewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val dispatcher: Navigator
) : ViewModel() {

    /**
     * Parsed once when the view model is built; a missing argument (or a null one) throws.
     */
    val args = Moshi.Builder().build().let { moshi ->
        val argsEncoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        // The argument arrives URL-encoded, so it is decoded as UTF-8 before parsing.
        moshi.adapter(WebViewArgs::class.java)
            .fromJson(URLDecoder.decode(argsEncoded, "utf-8")) as WebViewArgs
    }
}
