package map.markers

import android.util.Size

/**
 * Holds a size and passes it to the wrapped callback when invoked.
 */
class MarkerSizeCallback(
    val callback: (Size?) -> Unit,
    val size: Size?,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(size)
    }
}
