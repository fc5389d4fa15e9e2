/*
 * Holds no state and reads no input; build always returns FlowState.Idle.
 */
package com.ixrevan.sns.geo.presentation

internal class HandlePermissionResultsContinuation {

    suspend fun build(): FlowState {
        return FlowState.Idle
    }
}
