/*
 * Exposes the translations as a state flow, so a reader always gets a current value without
 * waiting.
 */
package core.data.app

import kotlinx.coroutines.flow.StateFlow

/**
 * The translations the screens read (LocalizationRepository is the one implementation): stored
 * translations, refreshed from the backend while someone observes them.
 */
interface PermissionRepository {
    val localizations: StateFlow<Localization>

    /**
     * The default body returns the property, so an implementation only has to supply
     * localizations.
     */
    fun localization(): StateFlow<Localization> = localizations
}
