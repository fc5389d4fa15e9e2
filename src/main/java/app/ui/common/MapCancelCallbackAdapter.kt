package app.ui.common

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import com.google.android.gms.maps.model.Marker

/**
 * Removes whichever marker the shared reference holds when the Compose effect is disposed, and
 * does nothing while it is null.
 */
class MapCancelCallbackAdapter(private val mapRef: Ref.ObjectRef<Marker?>) : DisposableEffectResult {

    override fun dispose() {
        mapRef.element?.remove()
    }
}
