/*
 * Overrides a() to hand back ThreadLocalRandom.current(), the calling thread's generator, so this
 * class holds no Random of its own.
 */
package xr;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random used from Android 14 on (and when the SDK level is unknown): it draws from the calling
 * thread's ThreadLocalRandom.
 */
public final class a_2 extends wr.a_2 {
	@Override
	public final Random a() {
		return ThreadLocalRandom.current();
	}
}
