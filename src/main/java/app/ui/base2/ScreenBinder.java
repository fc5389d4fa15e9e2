/*
 * Declares two operations: bind, which takes a one-argument function and a coroutine scope, and
 * provideState, which returns a StateFlow.
 */
package app.ui.base2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function1;

public interface ScreenBinder {

	void bind(Function1 channel, CoroutineScope scope);

	StateFlow provideState();
}
