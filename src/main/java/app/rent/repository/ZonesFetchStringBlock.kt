package app.rent.repository

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import kotlin.jvm.internal.Ref

/**
 * Writes the app language code into the shared ref for ZonesConvertBlock to read.
 */
internal class ZonesFetchStringBlock(
    private val repository: RentRepository,
    private val resultRef: Ref.ObjectRef<String>
) {

    suspend operator fun invoke() {
        val prefs = b_2.v(repository.appPreferencesRepository.getPreferences())
        resultRef.element = prefs.appLanguageCode
    }
}
