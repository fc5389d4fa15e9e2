/*
 * Chooses the initial ControlFlowType when the lifecycle is STARTED, acting only while modeState
 * is null and visibleState is true. With a single control flow, the type of the flow picked by
 * y_2.V is applied at once. With several, the current flow is loaded through DataLoader and its
 * type value decides, falling back to that picked type when no type matches. Every path that
 * chooses ends by setting visibleState to false.
 */
package app.home.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import bz.DataLoader
import fr.y_2
import i2.i1_2
import tormevan.app.data.app.ControlFlow
import tormevan.app.ui.screens.home.HomeViewModel

class HomeRouteLifecycleEffect(
    private val controlFlows: List<ControlFlow>?,
    private val lifecycle: Lifecycle,
    private val modeState: i1_2<ControlFlowType?>,
    private val visibleState: i1_2<Boolean>,
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        val flows = controlFlows ?: return
        if (modeState.value != null || !visibleState.value) {
            return
        }
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Rechecked because the block runs again on each return to STARTED.
            if (modeState.value != null || !visibleState.value) {
                return@repeatOnLifecycle
            }
            val flow = y_2.V(flows) ?: return@repeatOnLifecycle
            // An unknown flow type ends this run without choosing.
            val type = ControlFlowType.values().firstOrNull { it.value == flow.type } ?: return@repeatOnLifecycle
            if (flows.size > 1) {
                DataLoader.load(
                    viewModel.paymentRepository,
                    this,
                    null,
                    CurrentFlowLoader(viewModel),
                    CurrentFlowCollector { typeValue ->
                        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            // Values arriving while the lifecycle is below STARTED are dropped,
                            // leaving the choice open.
                            return@CurrentFlowCollector
                        }
                        modeState.value = ControlFlowType.values().firstOrNull { it.value == typeValue } ?: type
                        visibleState.value = false
                    },
                    CurrentFlowErrorHandler { typeValue ->
                        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            return@CurrentFlowErrorHandler
                        }
                        modeState.value = ControlFlowType.values().firstOrNull { it.value == typeValue } ?: type
                        visibleState.value = false
                    }
                )
            } else {
                modeState.value = type
                visibleState.value = false
            }
        }
    }
}
