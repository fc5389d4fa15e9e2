/*
 * A size callback that discards its size, shared as NO_OP.
 */
package map.markers

import android.util.Size

class IgnoreSizeAction: (Size) -> Unit {
    override fun invoke(size: Size) {
        // NO_OP
    }

    companion object {
        val NO_OP = IgnoreSizeAction()
    }
}
