package app.zone

import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

/**
 * Fetches the current app language code from preferences into [resultRef].
 */
suspend fun parkingFlag(repository: ZoneDependencies, resultRef: Ref.ObjectRef<String>) {
    // Reads preferences and hands them to b_2.v; its result supplies the language code written to
    // resultRef.
    val prefs =
        (repository.repository.getPreferences()).first()
    resultRef.element = prefs.appLanguageCode
}
