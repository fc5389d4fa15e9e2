/*
 * Disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package app.ui.components;

public final class NoOpIndication implements androidx.compose.runtime.DisposableEffectResult {
	@Override
	public final void dispose() {
	}
}
