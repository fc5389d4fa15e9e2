/*
 * A no-argument suspend lambda that sends a SetPaymentMethodAsSelectedRequest and returns the
 * first value from its flow. On the first run it reads the repository, the method's id and
 * args.controlFlow, then builds a CachedFetcher around that request, using the repository's scope,
 * null, and the repository's setPaymentMethodSelected as its fourth argument. It then awaits the
 * fetcher's first emission. observingId moves from 0 to 1 before the await, so a later resume only
 * checks the result and returns it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package paymentmethod

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.fetch.CachedFetcher
import app.payment2.SetPaymentMethodAsSelectedRequest
import app.payment2.setPaymentMethodSelected
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.PaymentMethod
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

class PaymentMethodClickCoroutine(
    val viewModel: PaymentMethodViewModel,
    val paymentMethod: PaymentMethod,
    completion: Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(1, completion as Continuation<Any?>?), (Any?) -> Any? {
    var observingId = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        PaymentMethodClickCoroutine(viewModel, paymentMethod, completion) as Continuation<Unit>

    override fun invoke(completion: Any?): Any? =
        (create(completion as Continuation<*>) as PaymentMethodClickCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // When resumed in state 1 this holds the first flow emission, which is returned unchanged
        // after the failure check.
        var value = result.value
        when (observingId) {
            0 -> {
                Result<Any?>(value).throwOnFailure()
                val paymentRepository = viewModel.paymentRepository
                val paymentMethodId = paymentMethod.id
                val isPromo = viewModel.args.controlFlow
                // Set before the request starts so that, if it suspends, the resume lands in
                // branch 1 instead of sending the request again.
                observingId = 1
                val request: suspend () -> Any? = {
                    CachedFetcher(
                        SetPaymentMethodAsSelectedRequest(paymentRepository, paymentMethodId, isPromo)::invoke,
                        paymentRepository.scope,
                        null,
                        { paymentRepository.setPaymentMethodSelected() }
                    ).flow.first()
                }
                value = request.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                if (value == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(value).throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return value
    }
}
