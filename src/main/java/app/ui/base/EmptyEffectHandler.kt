/*
 * Default onInitialState for Container; it ignores the context and does nothing.
 */
package app.ui.base

import kotlin.coroutines.CoroutineContext

internal val EmptyEffectHandler = { _: CoroutineContext ->  }
