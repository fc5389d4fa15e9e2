/*
 * Suspends until the preferences flow emits once, then stores that value's app language code into
 * the shared Ref for later readers.
 */
package app.rent.repository

import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

internal class ZonesFetchStringBlock(
    private val repository: RentRepository,
    private val resultRef: Ref.ObjectRef<String>
) {

    suspend operator fun invoke() {
        val prefs = (repository.appPreferencesRepository.getPreferences()).first()
        resultRef.element = prefs.appLanguageCode
    }
}
