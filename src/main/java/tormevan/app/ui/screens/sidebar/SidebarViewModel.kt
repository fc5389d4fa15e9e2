/*
 * A ViewModel for the sidebar that only carries its injected dependencies as public properties,
 * with no state or behaviour of its own.
 */
package tormevan.app.ui.screens.sidebar

import androidx.lifecycle.ViewModel
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.preferences2.RiderAppPreferencesRepository
import app.ui.navigation.Navigator
import app.usecases.IdVerificationGuard
import app.user.UserRepositoryImpl

/**
 * Property names do not match their types here (for example, userRepository is a
 * RiderSettingsCache), so go by the type.
 */
class SidebarViewModel(
    val sessionStore: RiderAppPreferencesRepository,
    val settingsProvider: LocalizationLoader,
    val userRepository: RiderSettingsCache,
    val analytics: UserRepositoryImpl,
    val dispatcher: Navigator,
    val logger: IdVerificationGuard
) : ViewModel()
