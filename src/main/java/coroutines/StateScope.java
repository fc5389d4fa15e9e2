/*
 * Adds a coroutine context and a linked next scope to SliceCheckpointBase.
 */
package coroutines;

import coroutine.CoroutineContext;

public interface StateScope<S> extends SliceCheckpointBase<S> {

    CoroutineContext getCoroutineContext();

    StateScope<S> getNext();

}
