package app.ui.base2;

import kotlinx.coroutines.CoroutineScope;

import app.flow.p1_2;

import kotlin.jvm.functions.Function1;

/**
 * Binds a screen to a channel function and scope, and exposes its state.
 */
public interface ScreenBinder {

	void bind(Function1 channel, CoroutineScope scope);

	p1_2 provideState();
}
