/*
 * Collects the navigator's blank-page flow for MapFragment: each true value navigates to the blank
 * fragment through the global action, and false values are ignored.
 */
package tormevan.app.features.map

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import moin.app.R

class MapFragmentStateEmitter(private val fragment: MapFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.findNavController()
                .navigate(ActionOnlyNavDirections(R.id.action_global_blankFragment))
        }
    }
}
