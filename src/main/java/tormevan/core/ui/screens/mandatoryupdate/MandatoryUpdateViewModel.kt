/*
 * Rebuilds the dialog arguments at construction: it reads a URL-encoded JSON string from the saved
 * state, decodes it as UTF-8, and parses it with Moshi.
 */
package tormevan.core.ui.screens.mandatoryupdate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import core.data.app.PermissionRepository
import java.net.URLDecoder

class MandatoryUpdateViewModel(
    savedStateHandle: SavedStateHandle,
    val settings: PermissionRepository
) : ViewModel() {

    val args: MandatoryUpdateDialogArgs

    init {
        val moshi = Moshi.Builder().build()

        // A missing key throws at once, so the view model cannot be built without arguments.
        val param = savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable(
            "argumentPlaceholder not set"
        )

        // Decoding turns, for example, %7B back into {, so the parser sees raw JSON.
        val decoded = URLDecoder.decode(param, "utf-8")
        args = moshi.adapter(MandatoryUpdateDialogArgs::class.java).fromJson(decoded)!!
    }
}
