/*
 * Default onError for Container; it ignores the context and does nothing.
 */
package app.ui.base

import kotlin.coroutines.CoroutineContext

internal val EmptyErrorHandler = { _: CoroutineContext -> }
