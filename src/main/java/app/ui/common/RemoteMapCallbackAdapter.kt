package app.ui.common

import android.os.RemoteException
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import zc.q_2
import zc.t_2

/**
 * Does nothing while the reference is empty. A RemoteException from the map call is rethrown
 * wrapped in t_2.
 */
class RemoteMapCallbackAdapter (private val mapRef: Ref.ObjectRef<q_2?>) : DisposableEffectResult {
	override fun dispose() {
		mapRef.element?.let { map ->
			try {
				map.a.r()
			} catch (e: RemoteException) {
				throw t_2(e)
			}
		}
	}
}
