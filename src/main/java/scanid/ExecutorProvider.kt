package scanid

import androidx.camera.core.ImageCapture
import java.util.concurrent.Executor

/**
 * Ignores the executor argument and always returns the ImageCapture it was built with.
 */
class ExecutorProvider(private val executorProvider: ImageCapture) : (Executor) -> ImageCapture {
    override fun invoke(executor: Executor): ImageCapture = executorProvider
}
