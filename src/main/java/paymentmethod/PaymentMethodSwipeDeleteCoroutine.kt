/*
 * A no-argument suspend lambda that sends a DeletePaymentMethodRequest for cardId and returns the
 * first value from the resulting flow. It builds a CachedFetcher from that request, with the
 * repository and args.controlFlow as the request's other inputs. The fetcher also gets the
 * repository's scope, null, and a DeletePaymentMethodRefresh bound to the same repository as its
 * fourth argument, and the lambda waits for one emission.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package paymentmethod

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.fetch.CachedFetcher
import app.payment2.DeletePaymentMethodRefresh
import app.payment2.DeletePaymentMethodRequest
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

class PaymentMethodSwipeDeleteCoroutine(
    val viewModel: PaymentMethodViewModel,
    val cardId: String,
    completion: Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(1, completion as Continuation<Any?>?), (Any?) -> Any? {
    /**
     * 0 means the request has not started; 1 means it has started and the next invokeSuspend is
     * its resume. Any other value throws.
     */
    var observingId = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        PaymentMethodSwipeDeleteCoroutine(viewModel, cardId, completion) as Continuation<Unit>

    override fun invoke(completion: Any?): Any? =
        (create(completion as Continuation<*>) as PaymentMethodSwipeDeleteCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var value = result.value
        when (observingId) {
            0 -> {
                Result<Any?>(value).throwOnFailure()
                val paymentRepository = viewModel.paymentRepository
                val isPromo = viewModel.args.controlFlow
                // Set before the request starts; without it, a resume after suspension would build
                // and send the delete request a second time.
                observingId = 1
                val request: suspend () -> Any? = {
                    CachedFetcher(
                        DeletePaymentMethodRequest(paymentRepository, cardId, isPromo)::invoke,
                        paymentRepository.scope,
                        null,
                        DeletePaymentMethodRefresh(paymentRepository)::invoke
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
