/*
 * Removes the polyline held in a shared reference when the Compose effect is disposed. The
 * reference is read at dispose time, and a null element is skipped.
 */
package app.ui.common

import android.os.RemoteException
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.RuntimeRemoteException

class RemoteMapCallbackAdapter (private val mapRef: Ref.ObjectRef<Polyline?>) : DisposableEffectResult {
	override fun dispose() {
		mapRef.element?.let { map ->
			try {
				map.remove()
			} catch (e: RemoteException) {
				// Rethrows the RemoteException wrapped in the Maps runtime type, so it still
				// escapes dispose.
				throw RuntimeRemoteException(e)
			}
		}
	}
}
