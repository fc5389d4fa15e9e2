/*
 * A two-argument suspend lambda that asks the view model's mapper to launch Google Pay for the
 * amount held by the given AddPaymentMethod. invoke copies the lambda through create and starts
 * it. The state in observingId lets the same invokeSuspend serve both the first run and the resume
 * after launchGooglePay suspends, finishing with Unit either way.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package paymentmethod

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

class PaymentMethodGooglePayCoroutine(
    val viewModel: PaymentMethodViewModel,
    val addPaymentMethod: AddPaymentMethod,
    completion: Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {
    var observingId = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PaymentMethodGooglePayCoroutine(viewModel, addPaymentMethod, completion) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as PaymentMethodGooglePayCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (observingId) {
            0 -> {
                // A failed result is rethrown before observingId changes, so nothing is launched.
                result.throwOnFailure()
                observingId = 1
                val launching: suspend () -> Unit = { viewModel.mapper.launchGooglePay(addPaymentMethod.amount) }
                // Hands the suspension marker back to the caller; the later resume re-enters with
                // state 1.
                if (launching.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
