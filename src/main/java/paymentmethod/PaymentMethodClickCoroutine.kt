@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package paymentmethod

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import network.ApiCall
import repository.SetDefaultPaymentMethodCallback
import repository.SetDefaultPaymentMethodRequest
import tormevan.app.data.payment.PaymentMethod
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/**
 * Makes the tapped payment method the default and returns the first result of the request flow.
 */
class PaymentMethodClickCoroutine(
    val viewModel: PaymentMethodViewModel,
    val paymentMethod: PaymentMethod,
    completion: Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(1, completion as Continuation<Any?>?), (Any?) -> Any? {
    /**
     * 0 before the request, 1 after resumption.
     */
    var observingId = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        PaymentMethodClickCoroutine(viewModel, paymentMethod, completion) as Continuation<Unit>

    override fun invoke(completion: Any?): Any? =
        (create(completion as Continuation<*>) as PaymentMethodClickCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var value = result.value
        when (observingId) {
            0 -> {
                Result<Any?>(value).throwOnFailure()
                val paymentRepository = viewModel.paymentRepository
                val paymentMethodId = paymentMethod.id
                // The promo flag from the screen arguments is passed along with the request.
                val isPromo = viewModel.args.isPromo
                // Set before the suspending call so resumption returns the result rather than
                // resending.
                observingId = 1
                // Waits for a value from the API call flow; that value becomes this coroutine's
                // result.
                value = b_2.v(
                    ApiCall(
                        SetDefaultPaymentMethodRequest(paymentRepository, paymentMethodId, isPromo, null),
                        paymentRepository.client,
                        null,
                        SetDefaultPaymentMethodCallback(paymentRepository, null),
                        4
                    ).flow,
                    this
                )
                if (value == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // On resumption the delivered value is returned, unless it carries a failure, which is
            // rethrown.
            1 -> Result<Any?>(value).throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return value
    }
}
