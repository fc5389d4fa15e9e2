package app.zone

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import kotlin.jvm.internal.Ref

/**
 * Fetches the current app language code from preferences into [resultRef].
 */
suspend fun parkingFlag(repository: MapRepository, resultRef: Ref.ObjectRef<String>) {
    // Reads preferences and hands them to b_2.v; its result supplies the language code written to
    // resultRef.
    val prefs =
        b_2.v(repository.repository.getPreferences())
    resultRef.element = prefs.appLanguageCode
}
