package app.map

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine once with the ready map controller.
 */
class MapReadyCallback(private val continuation: CancellableContinuation<xc.a_2>) : xc.e_2 {
    override fun a(mapController: xc.a_2) {
        continuation.resume(mapController)
    }
}
