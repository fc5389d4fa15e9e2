package app.ui.common

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import zc.k_2

/**
 * Reads the reference at call time, so a map set after construction is still reached. Null is a
 * no-op.
 */
class MapCancelCallbackAdapter(private val mapRef: Ref.ObjectRef<k_2?>) : DisposableEffectResult {

    override fun dispose() {
        mapRef.element?.c()
    }
}
