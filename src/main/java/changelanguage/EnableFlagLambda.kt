/*
 * Holds the dialog's two actions. Save sets the loading flag and runs the language update through
 * the load helper. On success it refreshes the user, switches the localization and pops the dialog
 * route. Close just pops the route.
 */
package changelanguage

import androidx.lifecycle.viewModelScope
import storage.DataLoader.Companion.load
import app.ui.navigation.NavigationEvent
import tormevan.app.data.user.UpdateUserResponse
import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel

// Updates the user's language, then switches the localization and closes the dialog on success
internal fun save(model: ChangeLanguageViewModel, selectedCode: String) {
    // Set before the request is launched, so the UI can show progress while it runs.
    model.isLoading.value = true
    load(
        model.dispatcherProvider,
        model.viewModelScope,
        null,
        { model.userRepository.updateUserLanguageCode(selectedCode) },
        { _: UpdateUserResponse ->
            model.userRepository.getUser()
            // A false result means the localization was not switched.
            val updated = model.languageRepository.updateLocalization(selectedCode, null)
            val popUpToHome = NavigationEvent.PopBackStackUpTo(
                route = "changeLanguageRoute",
                inclusive = true
            )
            // Navigation happens only after a successful switch; otherwise the loading flag is
            // cleared and the dialog stays open.
            if (updated) model.localeProvider.navigate(popUpToHome)
            else model.isLoading.value = false
        },
        OnButtonClickContinuation(model, null) as suspend (Throwable) -> Boolean,
        null
    )
}

/**
 * Pops up to and including the dialog route, returning to the screen beneath it.
 */
internal fun close(model: ChangeLanguageViewModel) {
    model.localeProvider.navigate(
        NavigationEvent.PopBackStackUpTo(
            route = "changeLanguageRoute",
            inclusive = true
        )
    )
}
