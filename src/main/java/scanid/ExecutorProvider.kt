package scanid

import b0.r0_2
import java.util.concurrent.Executor

/**
 * Ignores the executor argument and always returns the r0_2 it was built with.
 */
class ExecutorProvider(private val executorProvider: r0_2) : (Executor) -> r0_2 {
    override fun invoke(executor: Executor): r0_2 = executorProvider
}
