package app.ui.navigation

import android.content.Context
import android.content.Intent
import androidx.navigation.NavOptions
import java.io.Serializable

sealed class NavigationEvent {
    /**
     * A result to deliver while popping; a null route leaves the target entry to the handler.
     */
    data class NavigationResultItem(
        val value: Serializable,
        val key: String,
        val route: String? = null
    )

    data class NavigateTo(
        val route: String,
        val navOptions: NavOptions?,
        val launchSingleRoute: String?,
    ) : NavigationEvent()

    data object NavigateUp : NavigationEvent()

    data class NavigateUpWithResult(
        val key: String? = null,
        val value: Serializable? = null
    ) : NavigationEvent()

    data class PopBackStackUpTo(
        val route: String,
        val inclusive: Boolean = false,
        val result: NavigationResultItem? = null,
        val saveState: Boolean = false
    ) : NavigationEvent()

    /**
     * The intent is built lazily from the Context at launch time; the handler runs when the
     * activity cannot be started.
     */
    data class StartActivity(
        val intent: (Context) -> Intent,
        val onActivityNotFoundException: (Exception, Context) -> Unit = ExceptionLogger.DEFAULT_ERROR_HANDLER
    ) : NavigationEvent()

    data object Logout : NavigationEvent()
}
