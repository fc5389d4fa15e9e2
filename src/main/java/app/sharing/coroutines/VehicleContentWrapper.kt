/*
 * Adapts a content lambda that needs a CardLayout into a lambda taking a Composer and flags,
 * supplying the vehicle's card layout.
 */
package app.sharing.coroutines

import androidx.compose.runtime.Composer
import tormevan.app.data.vehicle.Vehicle
import app.vehicle.CardLayout

class VehicleContentWrapper(private val content: (CardLayout, Composer, Int) -> Unit, private val vehicle: Vehicle) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // When this flag check passes and the composer reports skipping, the group is skipped and
        // content is not called.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val cardLayout = vehicle.cardLayout
            content(cardLayout, composer, 0)
        }
    }
}
