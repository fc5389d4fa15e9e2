/*
 * Turns a header status into a single navigation or loading step. The caller supplies the
 * coroutine scope and activity on each call, so the handler keeps no state between calls.
 */
package app.usecases

import android.app.Activity
import android.os.SystemClock
import app.cancelreservation.ui.buildCancelReservationRoute
import app.home.compose.HeaderStatus
import app.ui.idverification.IdVerificationFlagLambda
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.navOptions
import storage.DataLoader
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs

/**
 * Handles one [HeaderStatus] at a time: shows the ID verification progress
 * screen, starts the SumSub flow in [scope] for [activity], or offers to
 * cancel a reservation that still has more than five minutes left.
 */
class ReservationStateHandler(
    private val navigator: Navigator,
    private val sumSubUseCase: PaymentUseCases
) {
    fun handleState(status: HeaderStatus?, scope: CoroutineScope, activity: Activity) {
        // A null status or any other subtype falls to the empty else branch and does nothing.
        when (status) {
            is HeaderStatus.VerificationInProgress -> {
                navigator.sendEvent(
                    NavigationEvent.NavigateTo(
                        route = "idVerificationInProgressRoute",
                        navOptions = navOptions(IdVerificationFlagLambda),
                        null
                    )
                )
            }

            HeaderStatus.VerificationRequired -> {
                // Loads through the payment service in the given scope. SumSubTokenContinuation
                // gets a null token argument, and LaunchSumSubSdkContinuation is cast to accept
                // Any? input. ResetAction, which does nothing, is the completion callback.
                @Suppress("UNCHECKED_CAST")
                DataLoader.load(sumSubUseCase.paymentService,
                    scope,
                    null,
                    SumSubTokenContinuation(sumSubUseCase, null),
                    LaunchSumSubSdkContinuation(activity, NoOpAction, null) as suspend (Any?) -> Unit,
                    onComplete = ResetAction
                )
            }

            is HeaderStatus.Reservation -> {
                val seconds = status.remainingMillis()
                // The value is in milliseconds despite its name, and 5 * 60 * 1000 = 300000 is
                // five minutes. For example, 400000 remaining yields a deadline of elapsedRealtime
                // + 400000; 300000 or less sends nothing.
                if (seconds > 5 * 60 * 1000) {
                    navigator.sendEvent(
                        buildCancelReservationRoute(CancelReservationArgs(SystemClock.elapsedRealtime() + seconds))
                    )
                }
            }

            else -> {}
        }
    }
}
