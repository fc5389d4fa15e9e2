/*
 * Always returns FlowState.Payload; build takes no input and calls nothing that suspends.
 */
package com.ixrevan.sns.geo.presentation

internal class SendLocationStateContinuation {

    suspend fun build(): FlowState {
        return FlowState.Payload
    }
}
