package app.ride.listener

import y1.v0_2
import y2.j_2

class DismissHandler(
    private val sheetState: j_2
) : (v0_2) -> Unit {
    override fun invoke(scope: v0_2) {
        // Calls n(false) on the sheet state; the scope argument is ignored.
        sheetState.n(false)
    }
}
