/*
 * Decodes the API-error dialog's arguments and closes the dialog with an optional result. The
 * argument string is read from saved state, URL-decoded and parsed with Moshi into DialogArgs at
 * construction. dismissWithResult pops the back stack up to the dialog's route.
 */
package tormevan.core.ui.screens.apierror

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import apierror.dialog.ApiErrorResponse
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import core.network.interceptors.DialogIconAdapters
import core.data.app.PermissionRepository
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

class ApiErrorViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: PermissionRepository,
    private val navigator: Navigator,
) : ViewModel() {
    /**
     * Runs on construction: a missing argument throws, and a JSON null makes the non-null
     * assertion throw; the Moshi instance includes DialogIconAdapters.factory.
     */
    val dialogArgs =
        (savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set"))
            .let { URLDecoder.decode(it, "utf-8") }.let {
                Moshi.Builder().apply { add(DialogIconAdapters.factory) }.build()
                    .adapter(DialogArgs::class.java).fromJson(it)!!
            }

    /**
     * With resultCode "X" and cancel false, ApiErrorResponse("X") is sent under the key
     * "apiErrorNavigationResult"; cancel true or a null code sends no result; the pop includes the
     * route itself.
     */
    fun dismissWithResult(cancel: Boolean) {
        val route = dialogArgs.route
        val resultCode = dialogArgs.resultCode
        val result =
            if (resultCode == null || cancel) null
            else NavigationEvent.NavigationResultItem(
                ApiErrorResponse(resultCode),
                "apiErrorNavigationResult",
                null
            )
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo(route, true, result))
    }
}
