/*
 * A two-argument suspend lambda that sends a LaunchPaymentMethodActivity(true) event into the view
 * model's mapper channel. invoke builds a fresh copy through create and runs it at once, and
 * observingId lets the same invokeSuspend serve both the first run and the resume after the send,
 * finishing with Unit either way.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package paymentmethod

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.stripe2.StripeManager
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

class PaymentMethodAddCardCoroutine(
    val viewModel: PaymentMethodViewModel,
    completion: Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {
    /**
     * 0 before the send starts and 1 once it has started; any other value makes invokeSuspend
     * throw.
     */
    var observingId = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PaymentMethodAddCardCoroutine(viewModel, completion) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as PaymentMethodAddCardCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (observingId) {
            0 -> {
                result.throwOnFailure()
                observingId = 1
                val sending: suspend () -> Unit = { viewModel.mapper.channel.send(StripeManager.PaymentEvent.LaunchPaymentMethodActivity(true)) }
                // If the channel cannot take the event at once, the coroutine suspends here and is
                // later resumed in state 1.
                if (sending.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
