package app.ui.components;

/**
 * Indication that draws nothing.
 */
public final class NoOpIndication implements i2.f0_2 {
	@Override
	public final void c() {
	}
}
