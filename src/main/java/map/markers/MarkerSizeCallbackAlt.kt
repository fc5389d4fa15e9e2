package map.markers

import android.util.Size

/**
 * Stores a size and hands it to the callback when invoked.
 */
class MarkerSizeCallbackAlt(
    val callback: (Size?) -> Unit,
    val size: Size?,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(size)
    }
}
