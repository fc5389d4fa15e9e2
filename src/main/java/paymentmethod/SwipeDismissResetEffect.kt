/*
 * Suspend effect that moves a payment row's DismissState back to Default when isSelectable is
 * true, and does nothing otherwise.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package paymentmethod

import androidx.compose.material.DismissState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when a payment method row's selectability changes: a row that can be chosen again (its
 * removal failed and it came back) is put back in place.
 */
class SwipeDismissResetEffect(
    private val isSelectable: Boolean,
    private val dismissState: DismissState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isSelectable is the value captured at construction; reset suspends until the row is back
        // in place.
        if (isSelectable) dismissState.reset()
    }
}
