/*
 * Has the shape of a DisposableEffectScope effect body, but never reads the scope; the
 * FocusRequester must already be attached to a focus target when this runs.
 */
package app.ride.listener

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester

class SubmitHandler(
    private val controller: FocusRequester
) : (DisposableEffectScope) -> EmptyRideStatusListener {
    override fun invoke(scope: DisposableEffectScope): EmptyRideStatusListener {
        // Runs requestFocus() before returning a new EmptyRideStatusListener each call.
        controller.requestFocus()
        return EmptyRideStatusListener()
    }
}
