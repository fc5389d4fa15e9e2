/*
 * A two-argument suspend lambda that collects the nav controller's currentBackStackEntryFlow into
 * a ScanCodeNavigationCollector, so flashFlow follows whether the scan route is current. invoke
 * makes a fresh copy through create and runs it. observingId switches to 1 before collection
 * starts, so a resume only checks the result.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package scancode

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import tormevan.app.ui.screens.codescan.ScanCodeViewModel

class ScanCodeObserveNavigationCoroutine(
    val viewModel: ScanCodeViewModel,
    completion: Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {

    var observingId = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ScanCodeObserveNavigationCoroutine(viewModel, completion) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as ScanCodeObserveNavigationCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (observingId) {
            0 -> {
                result.throwOnFailure()
                // The flow is read once on the first run. Collection then suspends here until that
                // flow ends or the coroutine is cancelled.
                val backStackFlow = viewModel.navigator.navController.currentBackStackEntryFlow
                observingId = 1
                val collecting: suspend () -> Unit = { backStackFlow.collect(ScanCodeNavigationCollector(viewModel)) }
                if (collecting.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
